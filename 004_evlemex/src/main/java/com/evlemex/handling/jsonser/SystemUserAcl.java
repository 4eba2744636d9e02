package com.evlemex.handling.jsonser;

/**
 * Levels are compared by the explicit numbers below, not by declaration order, so new levels need
 * a number that places them correctly.
 */
public enum SystemUserAcl{
    /**
     * For a NS or a setup operator
     */
    admin(50),

    /**
     * For a science operator
     */
    manager(40),

    /**
     * For an installer
     */
    installer(30),

    /**
     * For a super user that install location after an installer have first installed all hardware.
     */
    writer(20),

    /**
     * Can only read data, never update
     */
    reader(10);

    private final int ordinal;

    private SystemUserAcl(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return ordinal;
    }

    /**
     * A null argument always yields false, so no level counts as at least "nothing".
     */
    public boolean isAtLeast(SystemUserAcl acl){
        return acl != null && ordinal >= acl.ordinal;
    }

    /**
     * A null argument always yields true, unlike isAtLeast.
     */
    public boolean isGreaterThan(SystemUserAcl acl){
        return acl == null || ordinal > acl.ordinal;
    }
}
