// Stand-in for the game server's API: chat colours, each its colour code when put into a string.
package org.bukkit;

public enum ChatColor {
    RED('c'), GREEN('a'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
