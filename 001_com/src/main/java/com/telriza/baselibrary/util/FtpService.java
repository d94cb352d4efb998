/*
 * Uploads local files over FTP through one FTPClient held by a lazily created singleton. The calls
 * go in the order connect, then sendFile any number of times, then disconnect, and sendFile
 * refuses to run unless the client is connected and available. Every method reports its outcome as
 * a boolean and logs failures instead of throwing.
 */
package com.telriza.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class FtpService {
    private static FtpService instance;
    private FTPClient ftpClient;

    private FtpService() {
        ftpClient = new FTPClient();
        // Bounds how long connect waits for the socket to open, at 10000 ms.
        ftpClient.setConnectTimeout(10000); // 设置连接超时时间为10秒
    }

    /**
     * Synchronized so that concurrent first calls share one instance; the client's own methods
     * take no lock here.
     */
    public static synchronized FtpService getInstance() {
        if (instance == null) {
            instance = new FtpService();
        }
        return instance;
    }

    public boolean connect(String url, int port, String username, String password) {
        try {
            ftpClient.connect(url, port);

            boolean success = ftpClient.login(username, password);
            // On a successful login the client switches to passive mode and binary file type. Both
            // settings stay on the client for later storeFile calls, so uploaded bytes are sent
            // unaltered.
            if (success) {
                // 设置为被动模式和二进制模式
                ftpClient.enterLocalPassiveMode();
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

                return true;
            } else {
                LogUtils.e("qrs FTP login failed"); // 登录失败时记录错误
                return false;
            }
        } catch (IOException e) {
            LogUtils.e("qrs Failed to connect or login to FTP server: " + e.getMessage());
            return false;
        }
    }

    public boolean disconnect() {
        if (ftpClient.isConnected()) {
            try {
                ftpClient.logout();
                ftpClient.disconnect();
                return true;
            } catch (IOException e) {
                LogUtils.e("qrs Failed to disconnect FTP client: " + e.getMessage()); // 断开失败时记录错误
                // If logout fails, the socket is still closed here, and the method returns false.
                try {
                    ftpClient.disconnect();
                } catch (IOException ignored) {
                }
            }
        }
        // Also reached when the client was never connected.
        return false;
    }

    public boolean sendFile(String filePath, String targetFile) {
        if (!ftpClient.isConnected() || !ftpClient.isAvailable()) {
            LogUtils.e("qrs FTP client is not connected or available.");
            return false;
        }

        try {
            // try-with-resources closes the local stream on both success and failure. A false
            // result from storeFile means the server refused the upload, and its reply text is
            // logged.
            try (FileInputStream fis = new FileInputStream(filePath)) {
                boolean result = ftpClient.storeFile(targetFile, fis);
                if (!result) {
                    LogUtils.e("qrs Failed to store file on the FTP server. Server response: " + ftpClient.getReplyString());
                }
                return result;
            }
        } catch (IOException e) {
            LogUtils.e("qrs Failed to send file: " + e.getMessage());
        }
        return false;
    }
}
