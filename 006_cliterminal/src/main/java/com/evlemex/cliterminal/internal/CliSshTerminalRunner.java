/*
 * Serves the interactive command shell over SSH using Apache MINA SSHD. run starts a server on the
 * configured address and port, checks each password login through the UserValidation and, per
 * session, runs the inherited shell loop on the session's terminal, closing the session when the
 * loop ends. run then blocks its thread so the server stays open; when binding fails it moves to
 * the next port, up to the retry count. startCli runs this on a daemon thread.
 */
package com.evlemex.cliterminal.internal;

import com.evlemex.cli.CliProcessorExtended;
import com.evlemex.cliterminal.interfaces.UserValidation;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.session.ServerSession;
import org.jline.builtins.ssh.ShellFactoryImpl;
import org.jline.builtins.ssh.Ssh;
import org.jline.terminal.Terminal;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CliSshTerminalRunner extends AbstractCliTerminalRunner implements Runnable  {

    private static final Logger logger = LoggerFactory.getLogger(CliSshTerminalRunner.class);

    /**
     * Host key file location, handed to SimpleGeneratorHostKeyProvider.
     */
    private String sshKeyPath =null;

    /**
     * Null until set; while null every login is refused.
     */
    private UserValidation userValidation;
    
    public CliSshTerminalRunner(CliProcessorExtended proc, String sshKeyPath) {
        super(proc);
        this.sshKeyPath = sshKeyPath;
    }


    /**
     * Listen address stays at the loopback default.
     */
    public CliSshTerminalRunner(CliProcessorExtended proc, String sshKeyPath, int port) {
        this(proc, sshKeyPath);
        this.port = port;
    }

    public CliSshTerminalRunner(CliProcessorExtended proc, String sshKeyPath, int port, String listenIpAddress) {
        super(proc, port, listenIpAddress);
        this.sshKeyPath = sshKeyPath;
    }

    public static void startCli(CliProcessorExtended proc, String sshKeyPath) {
        // Daemon thread, so the listener alone does not keep the JVM alive; default port and
        // loopback address are used.
        Thread tcli = new Thread(new CliSshTerminalRunner(proc, sshKeyPath),"CLI daemon");
        tcli.setDaemon(true);
        tcli.start();
    }
    
    @Override
    public void run() {

        if(userValidation ==null){
            logger.error("No user validation is added. This will block every connection.");
        }

        int counter=0;
        // retries 0 gives one attempt; e.g. retries 2 with port 27270 tries 27270, 27271 and 27272
        // while each bind fails.
        while(counter<=retries) {
            try (SshServer server = SshServer.setUpDefaultServer()) {
                server.setPort(port);
                server.setHost(listenIpAddress);
                server.setPasswordAuthenticator(this::isUserAndPasswordOk);

                Consumer<Ssh.ShellParams>			shell		=
                        params -> shell(params.getTerminal(), params.getEnv(), params.getCloser(), params.getSession());
                server.setShellFactory(new ShellFactoryImpl(shell));
                server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(Paths.get(sshKeyPath)));
                server.start();
                // Blocking here keeps the try-with-resources block open; leaving it closes the
                // server.
                synchronized (this) {
                    wait(Long.MAX_VALUE);
                }
            } catch (BindException e){
                logger.error("Failed to bind to {}", port);
            } catch (Exception e) {
                logger.error("Error {}", e.getMessage(), e);
                counter=-1;
            }
            counter++;
            // The field itself is advanced after each attempt, so after a failed bind getPort
            // reports the next port tried.
            port++;
        }
        logger.info("Leaving thread for cli.");


    }

    public void setUserValidation(UserValidation userValidation) {
        this.userValidation = userValidation;
    }

    /**
     * At initialization time: Will allow all users and passwords
     * At runtime: will allow all connections if true.
     * @param allow
     */
    public void allowAllUsers(boolean allow){
        // Replaces any validator with one that returns the given flag for every user and password;
        // calling it again changes the answer for later logins.
        userValidation = (user, pw, serverSession) -> {return allow;};
    }

    /**
     *
     * @param user
     * @param pw
     * @param serverSession
     * @return true if allowed. (false if no user validation)
     */
    private boolean isUserAndPasswordOk(String user, String pw, ServerSession serverSession) {
        // A validator that throws counts as a refusal.
        if (userValidation != null) {
            try {
                return userValidation.isUserAndPasswordOk(user, pw, serverSession);
            } catch (Exception e) {
                logger.error("Failed to validate user {}. Denying", user ,e);
            }
        } else {
            logger.error("No user validation added. Denny everything");
        }

        return false;
    }

    /**
     * Runs the shell loop on the SSH terminal, then closes the session so the client is
     * disconnected once the user exits.
     */
    public void shell(Terminal terminal, Map<String, String> map, Runnable closer, ServerSession session) {
        shell(terminal, map);
        try {
            session.close();
        } catch (IOException e) {
            logger.error("Failed to close", e);
        }
    }
}
