// Stand-in for the game server's API: an online player with a location and potion effects.
package org.bukkit.entity;

import java.util.EnumSet;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {
    private final String name;
    private final Location location;
    private final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Takes a bare type with no duration or strength, where Bukkit's method takes a PotionEffect.
     */
    public void addPotionEffect(PotionEffectType type) {
        effects.add(type);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.contains(type);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }
}
