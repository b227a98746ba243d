// Stand-in for ftp4j's FTPClient, which no registry serves: the calls the app makes, handed on to
// commons-net's FTPClient. A command the server refuses throws, as ftp4j's does.
package it.sauronsoftware.ftp4j;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Refusals throw IOException here, where ftp4j throws its own FTPException; connect also returns
 * nothing instead of the welcome lines.
 */
public class FTPClient {
    private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();

    public void connect(String host, int port) throws IOException {
        client.connect(host, port);
        check(client.getReplyCode() / 100 == 2);
        client.enterLocalPassiveMode();
    }

    public void login(String user, String password) throws IOException {
        check(client.login(user, password));
    }

    public void changeDirectory(String path) throws IOException {
        check(client.changeWorkingDirectory(path));
    }

    public void createDirectory(String name) throws IOException {
        check(client.makeDirectory(name));
    }

    public void upload(File file) throws IOException {
        client.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
        try (InputStream in = new FileInputStream(file)) {
            check(client.storeFile(file.getName(), in));
        }
    }

    public void disconnect(boolean sendQuitCommand) throws IOException {
        if (sendQuitCommand) {
            client.logout();
        }
        client.disconnect();
    }

    private void check(boolean done) throws IOException {
        if (!done) {
            throw new IOException("FTP server refused: " + client.getReplyString());
        }
    }
}
