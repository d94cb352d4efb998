package com.telriza.p2telephoto;

import java.io.File;
import java.util.List;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * The Wi-Fi box's FTP server, where the app uploads a firmware file (FtpService): Apache MINA FtpServer on loopback at
 * the code's port 21, with the box's user and password; its /socupdate/ is the box stand-in's update directory.
 */
public final class BoxFtp {
    private BoxFtp() {}

    /** Starts the server with home as the box's root; returns it running (stop() ends it). */
    public static FtpServer start(File home) throws Exception {
        new File(home, "socupdate").mkdirs();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("root");
        user.setPassword("FTP_PASSWORD_PLACEHOLDER");
        user.setHomeDirectory(home.getAbsolutePath());
        user.setAuthorities(List.<Authority>of(new WritePermission()));
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        return server;
    }
}
