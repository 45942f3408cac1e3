// Stand-in for the game server's API: the kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
    INVISIBILITY
}
