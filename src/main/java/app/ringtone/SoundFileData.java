package app.ringtone;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.demo.audiotrimmer.customAudioViews.SoundFile;

/**
 * Plays a range of frames of a decoded SoundFile once, through an AudioTrack fed with its PCM
 * samples.
 */
public class SoundFileData {
    public final SoundFile soundFile;
    public AudioTrack track;

    public SoundFileData(SoundFile soundFile) {
        this.soundFile = soundFile;
    }

    /**
     * Stops any earlier playback first. Plays frames from startFrame (inclusive) to endFrame
     * (exclusive); the range must hold at least one sample.
     */
    public void play(int startFrame, int endFrame) {
        stop();
        short[] samples = soundFile.getSamples();
        int channels = soundFile.getChannels();
        int from = startFrame * soundFile.getSamplesPerFrame() * channels;
        int to = Math.min(samples.length, endFrame * soundFile.getSamplesPerFrame() * channels);
        int channelMask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // The buffer holds the whole selection, so the write below does not block.
        int bufferBytes = Math.max(2 * (to - from), AudioTrack.getMinBufferSize(soundFile.getSampleRate(),
                channelMask, AudioFormat.ENCODING_PCM_16BIT));
        track = new AudioTrack(AudioManager.STREAM_MUSIC, soundFile.getSampleRate(), channelMask,
                AudioFormat.ENCODING_PCM_16BIT, bufferBytes, AudioTrack.MODE_STREAM);
        track.write(samples, from, to - from);
        track.play();
    }

    /** Stops and releases the track; does nothing when nothing was played. */
    public void stop() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }
}
