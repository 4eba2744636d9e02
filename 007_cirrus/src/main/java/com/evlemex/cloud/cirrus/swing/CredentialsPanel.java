/*
 * A reusable Swing window for entering the e-mail and password that a certificate is requested
 * with. The caller registers its request logic with addCredentialsListener, opens the window with
 * showGUI, and reads getUserName and getPassWord when the button fires. It then reports the result
 * with setSuccess or setProvisioningFail. The frame is hidden rather than disposed, so one
 * instance serves repeated requests.
 */
package com.evlemex.cloud.cirrus.swing;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Asks for the user and password that a certificate is requested with; the listeners run on
 * "Request certificate".
 */
public class CredentialsPanel {
    private final JFrame frame = new JFrame("Request Certificate");
    private final JTextField userName = new JTextField(24);
    private final JPasswordField passWord = new JPasswordField(24);
    private final JButton requestButton = new JButton("Request certificate");
    /**
     * A single space keeps the label's height when there is no message, so the layout doesn't
     * jump.
     */
    private final JLabel status = new JLabel(" ");

    public CredentialsPanel() {
        JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
        fields.add(new JLabel("User (e-mail):"));
        fields.add(userName);
        fields.add(new JLabel("Password:"));
        fields.add(passWord);
        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(fields, BorderLayout.CENTER);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(status, BorderLayout.CENTER);
        bottom.add(requestButton, BorderLayout.EAST);
        content.add(bottom, BorderLayout.SOUTH);
        // This listener disables the button so that a second click can't start another request.
        // setProvisioningFail and showGUI enable it again.
        requestButton.addActionListener(e -> {
            status.setText("Requesting certificate...");
            requestButton.setEnabled(false);
        });
        frame.setContentPane(content);
        // Hiding instead of disposing lets showGUI show the same frame again.
        frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        frame.pack();
    }

    /**
     * A listener added here fires on the same click as the built-in one that disables the button.
     */
    public void addCredentialsListener(ActionListener listener) {
        requestButton.addActionListener(listener);
    }

    /**
     * The password comes back as a char array, not a String, so the caller can clear it after use.
     */
    public char[] getPassWord() {
        return passWord.getPassword();
    }

    public String getUserName() {
        return userName.getText();
    }

    public void showGUI() {
        // Clears the last attempt's message and re-enables the button, which may still be disabled
        // if the window was closed during a request.
        status.setText(" ");
        requestButton.setEnabled(true);
        // Passing null centres the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        frame.toFront();
    }

    public void setSuccess() {
        status.setText("Certificate obtained");
        // The password field is cleared on success, while the user name stays for the next
        // request.
        passWord.setText("");
        frame.setVisible(false);
    }

    public void setProvisioningFail() {
        status.setText("Failed to obtain a certificate");
        requestButton.setEnabled(true);
    }
}
