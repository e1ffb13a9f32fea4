// Part of the stand-ins for servers that cannot be reached here (Cloud Storage's download URLs,
// YouTube's thumbnail server): a loopback HTTP server that answers GET with the files of the folders
// it is given, 404 for a file that is not there. Not a library; on a device the real servers answer.
package localhost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class FileServer {

    private static final List<File> folders = new ArrayList<>();
    private static HttpServer server;

    private FileServer() {
    }

    /** The http URL at which the server answers with the file path of folder. */
    public static synchronized URL url(File folder, String path) {
        try {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", exchange -> {
                    String[] parts = exchange.getRequestURI().getPath().split("/", 3);
                    File file = parts.length == 3 && parts[1].matches("\\d+") && Integer.parseInt(parts[1]) < folders.size()
                            ? new File(folders.get(Integer.parseInt(parts[1])), parts[2]) : null;
                    if (file == null || !file.isFile()) {
                        exchange.sendResponseHeaders(404, -1);
                    } else {
                        exchange.sendResponseHeaders(200, file.length());
                        try (OutputStream body = exchange.getResponseBody()) {
                            Files.copy(file.toPath(), body);
                        }
                    }
                    exchange.close();
                });
                server.setExecutor(null);
                server.start();
            }
            int index = folders.indexOf(folder.getAbsoluteFile());
            if (index < 0) {
                folders.add(folder.getAbsoluteFile());
                index = folders.size() - 1;
            }
            StringBuilder encoded = new StringBuilder();
            for (String segment : path.split("/")) {
                encoded.append('/').append(URLEncoder.encode(segment, StandardCharsets.UTF_8.name()).replace("+", "%20"));
            }
            return new URL("http", "127.0.0.1", server.getAddress().getPort(), "/" + index + encoded);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
