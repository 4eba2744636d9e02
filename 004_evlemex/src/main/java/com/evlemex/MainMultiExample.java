package com.evlemex;

import com.evlemex.cli.CliCommandHandle;
import com.evlemex.cli.CliLink;
import com.evlemex.cliterminal.CliTerminal;
import com.evlemex.manager.MultiLinkManager;

import io.netty.channel.nio.NioEventLoopGroup;

import java.nio.file.Path;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import se.renvanix.fiona.poller.Poller;

/**
 * This is an example how to run and create/start multiple links from the same vm
 *
 */
public class MainMultiExample {

    public static void main(String[] args) {
        // BouncyCastle is inserted at position 1 so it takes precedence over the built-in JCE
        // providers for every later security lookup in this VM.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);

        // Base config folder for the links: the first argument, else linkclient in the home folder
        Path baseFolder = args.length > 0 ? Path.of(args[0]) : Path.of(System.getProperty("user.home"), "linkclient");
        // No COP: the links talk to the link server only.
        String copUrl = null;
        String linkServerUrl = "wss://127.0.0.1:8449/link";
        // One shared poller instance serves every link the manager creates.
        Poller poller = Poller.getInstance();
        // Any link-server certificate is accepted.
        boolean trustAll = true;
        String copIp = null;
        // Create multi link manager
        MultiLinkManager manager = new MultiLinkManager(baseFolder, copUrl, linkServerUrl, poller, trustAll, copIp);
        // Optional: Set a common Netty event loop group on all links
        manager.setCommonEventGroup(new NioEventLoopGroup()); // optional

        // Optional: There is a CLI terminal that can help you when creating/setting up clients. With this terminal you
        // can create multiple links (and tunnels) easily.
        CliTerminal cliTerminal = new CliTerminal(27270); // optional
        // Get a CLI handle so that we can register some commands to help us.
        CliCommandHandle handle = cliTerminal.getCliHandle(); // optional
        // And finally create the cli commands that will help us create new locations and work with multiple links
        // We are not using the CliLink object reference so here we don't save the object in a variable...
        new CliLink(manager, handle);  // This object is "done" when the constructor returns

        // Manually start the poller
        poller.startThePollerWithoutWatchdog();

        // Start up the cli terminal that will let you communicate with the CLI
        cliTerminal.start();

        // Finally let's initialize the link manager.
        manager.init(true);
    }

}
