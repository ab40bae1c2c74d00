// Stand-in for the online ringtone catalog server, which cannot be had: on 127.0.0.1 it serves
// /catalog.json listing the audio files of a folder, and the files themselves.
// Run: java -cp target/classes catalog.CatalogServer <folder> <port>
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

public class CatalogServer {
    public File folder;
    public HttpServer server;

    /** Starts serving folder on 127.0.0.1 at port (0: any free port). */
    public CatalogServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(folder, new File(path).getName());
        byte[] body;
        if (path.equals("/catalog.json")) {
            body = catalog().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** {"audios": [{"title", "duration", "url"}, ...]}, one entry per audio file, by name. */
    public String catalog() {
        File[] files = folder.listFiles((dir, name) -> name.matches("(?i).+\\.(mp3|wav|m4a|ogg|aac)"));
        Arrays.sort(files);
        StringBuilder json = new StringBuilder("{\"audios\":[");
        for (File file : files) {
            String name = file.getName();
            String url;
            try {
                url = new URI("http", null, "127.0.0.1", port(), "/" + name, null, null).toASCIIString();
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException(e);
            }
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"title\":").append(quote(name.substring(0, name.lastIndexOf('.'))))
                    .append(",\"duration\":").append(quote(duration(file)))
                    .append(",\"url\":").append(quote(url)).append('}');
        }
        return json.append("]}").toString();
    }

    /** "m:ss" for the files the JDK reads (wav, aiff, au), else "-:--". */
    public static String duration(File file) {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
            long seconds = (long) (format.getFrameLength() / format.getFormat().getFrameRate());
            return seconds / 60 + (seconds % 60 < 10 ? ":0" : ":") + seconds % 60;
        } catch (Exception e) {
            return "-:--";
        }
    }

    public static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        CatalogServer server = new CatalogServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Catalog at http://127.0.0.1:" + server.port() + "/catalog.json");
    }
}
