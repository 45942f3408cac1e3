// Stand-in for the game server: loads one plugin through its plugin.yml, keeps the online
// players and routes the commands they type to the plugin; main() runs it from a console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Player> players = new ArrayList<>();
    private Map<String, Map<String, String>> commands;
    private JavaPlugin plugin;

    /** Creates and enables the main class that plugin.yml names. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        commands = (Map<String, Map<String, String>>) description.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Bukkit.server = this;
        plugin.onEnable();
    }

    /** Runs a typed line such as "/bhexamine Steve". */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        // Unlike Bukkit, this stub ignores any permission key a command declares in plugin.yml and
        // calls onCommand for every sender, so all permission checks rest on the plugin.
        Map<String, String> declared = commands.get(words[0].toLowerCase());
        if (declared == null) {
            sender.sendMessage("Unknown command.");
        } else if (!plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(declared.get("usage").replace("<command>", words[0]));
        }
    }

    public Collection<Player> getOnlinePlayers() {
        // Hands out the live list, where Bukkit gives a read-only view.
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
        // Bukkit picks the prefix match with the shortest name, whereas this stub returns the
        // first one that joined.
        for (Player player : players) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    /** Loads the plugin jar args[0] names, then reads console lines. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, Server.class.getClassLoader()));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split(" ");
            try {
                switch (words[0]) {
                    case "" -> { }
                    case "join" -> server.join(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                    case "invisible" -> server.getPlayer(words[1]).addPotionEffect(PotionEffectType.INVISIBILITY);
                    case "grant" -> server.getPlayer(words[1]).grant(words[2]);
                    default -> server.dispatch(server.getPlayer(words[0]), line.trim().substring(words[0].length() + 1));
                }
            } catch (Exception e) {
                System.out.println(e);
            }
            for (Player player : server.players) {
                player.getMessages().forEach(message -> System.out.println("[" + player.getName() + "] " + message));
                player.getMessages().clear();
            }
        }
        server.plugin.onDisable();
    }
}
