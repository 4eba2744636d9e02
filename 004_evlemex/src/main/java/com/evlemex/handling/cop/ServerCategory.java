package com.evlemex.handling.cop;

/**
 * The category of a link server in the server selection: a level and a name.
 */
public class ServerCategory {
    /**
     * level is 0 and name null until set; nothing here checks either value.
     */
    private int level;
    private String name;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ServerCategory{level=" + level + ", name='" + name + "'}";
    }
}
