// Stand-in for the game server's API: one who types commands, with nodes and messages received.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.Server;

public class CommandSender {
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();

    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public void grant(String node) {
        permissions.add(node);
    }

    /**
     * Only granted nodes count here, while Bukkit also honours operators and permission defaults.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public Server getServer() {
        return Bukkit.getServer();
    }
}
