package com.evlemex.monitoring.audit;

/**
 * AuditEvent is a record of an interaction with one of the system components, includes attributes
 * such as
 *
 * - time       - Unix timestamp of the event in ms
 * - subject    - Subject, that triggered this event, typically user login or identifier
 * - verb       - Action or verb associated with the event
 * - object     - the object associated with the event, e.g. the target of the action(verb)
 * - privileged - boolean flag indicating if subject has escalated permissions for this event
 * - success    - boolean flag to mark event as a success or error (non-successful operations)
 *
 */
public class AuditEvent {
    /**
     * Subject recorded by the anonymous factories, so readers can tell events with no known user
     * apart from named ones.
     */
    public static final String ANONYMOUS = "Anonymous";
    private long time;
    private String subject;
    private String verb;
    private String object;
    /**
     * Free-form extra data; it is null when the overloads without a context argument are used.
     */
    private Object context;
    private boolean privileged;
    private boolean success;


    /**
     * Private so that events are only built through the static factories below.
     */
    private AuditEvent(long time, String subject, String verb, String object, Object context, boolean privileged, boolean success) {
        this.time = time;
        this.subject = subject;
        this.verb = verb;
        this.object = object;
        this.context = context;
        this.privileged = privileged;
        this.success = success;
    }

    @Override
    public String toString() {
        // Context is printed last and through its own toString, so a null context shows as "null".
        return "AuditEvent{" +
                "time=" + time +
                ", subject='" + subject + '\'' +
                ", verb='" + verb + '\'' +
                ", object='" + object + '\'' +
                ", privileged=" + privileged +
                ", success=" + success +
                ", context=" + context +
                '}';
    }

    /**
     * Stamps the current wall-clock time in ms and marks the event as not privileged.
     */
    public static AuditEvent user(String userid,String verb,String object,boolean success) {
        return user(userid,verb,object,success,null);
    }
    public static AuditEvent user(String userid,String verb,String object,boolean success,Object context) {
        return of(System.currentTimeMillis(),userid,verb,object,context,false,success);
    }

    public static AuditEvent admin(String userid,String verb,String object,boolean success) {
        return admin(userid,verb,object,success,null);
    }
    /**
     * Same as user, except the privileged flag is always set to true.
     */
    public static AuditEvent admin(String userid,String verb,String object,boolean success,Object context) {
        return of(System.currentTimeMillis(),userid,verb,object,context,true,success);
    }

    public static AuditEvent anonymous(String verb,String object,boolean success) {
        return anonymous(verb,object,success,null);
    }
    /**
     * Subject is always the ANONYMOUS constant and the event is never privileged.
     */
    public static AuditEvent anonymous(String verb,String object,boolean success,Object context) {
        return of(System.currentTimeMillis(),ANONYMOUS,verb,object,context,false,success);
    }

    /**
     * Takes the time as given, e.g. when replaying an event recorded earlier; no argument is
     * checked for null.
     */
    public static AuditEvent of(long time,String subject,String verb,String object,Object context,boolean privileged,boolean success) {
        return new AuditEvent(time, subject, verb, object, context,privileged, success);
    }

    public long getTime() {
        return time;
    }

    public String getSubject() {
        return subject;
    }

    public String getVerb() {
        return verb;
    }

    public String getObject() {
        return object;
    }

    public boolean isPrivileged() {
        return privileged;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getContext() {
        return context;
    }

}
