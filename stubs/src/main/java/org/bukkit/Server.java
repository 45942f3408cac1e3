// Stand-in for the game server: keeps the online players.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.bukkit.entity.Player;

public class Server {
    private final List<Player> players = new ArrayList<>();

    public Collection<Player> getOnlinePlayers() {
        return players;
    }

    public Player join(String name, double x, double y, double z) {
        Player player = new Player(name, new Location(x, y, z));
        players.add(player);
        return player;
    }

    /** The online player of that exact name, ignoring case, else the first whose name begins with it. */
    public Player getPlayer(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        for (Player player : players) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }
}
