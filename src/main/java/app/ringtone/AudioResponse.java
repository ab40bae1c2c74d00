package app.ringtone;

import java.util.List;

/**
 * The online catalog as gson reads it: {"audios": [{"title", "duration", "url"}, ...]}.
 */
public class AudioResponse {
    public List<Audio> audios;

    /**
     * One ringtone: its title, its length as shown ("m:ss") and the address of its file.
     */
    public static class Audio {
        public String title;
        public String duration;
        public String url;
    }
}
