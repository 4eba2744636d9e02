/*
 * Callback that decides whether an SSH login with this user and password is accepted.
 */
package com.evlemex.cliterminal.interfaces;

import org.apache.sshd.server.session.ServerSession;

public interface UserValidation {
    boolean isUserAndPasswordOk(String user, String password, ServerSession session);
}
