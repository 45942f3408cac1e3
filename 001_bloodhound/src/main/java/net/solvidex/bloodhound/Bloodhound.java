package net.solvidex.bloodhound;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles three permission-gated commands that inspect or strip the invisibility potion effect on
 * online players; all the work happens inside onCommand, and no state is kept between calls.
 */
public final class Bloodhound extends JavaPlugin {

    @Override
    public void onEnable(){
        // Fired when plugin is enabled

    }

    @Override
    public void onDisable() {
        // Fired when plugin is disabled
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        // Each branch needs both a matching command name and the sender's permission, so a sender
        // without the permission falls through to the final return false.
        if (cmd.getName().equalsIgnoreCase("bhexamine") && sender.hasPermission("bloodhound.examine")){
           // With no player name there is nothing to look up, and returning false makes Bukkit
           // show the command's usage text.
           if (args.length == 0) return false;
           // The null check comes first so the later lookups never run for a missing player; an
           // online but visible player gets the same reply as an offline one.
           if (sender.getServer().getPlayer(args[0]) != null && sender.getServer().getPlayer(args[0]).hasPotionEffect(PotionEffectType.INVISIBILITY)){
               sender.sendMessage(ChatColor.RED + "Player " + args[0] + " is currently using an invisibility potion.");
               // Math.floor returns a double, so a player standing at X 12.7 is reported as 12.0
               // rather than 12.
               sender.sendMessage(ChatColor.RED + "Player " + args[0] + " is at coords X: " + Math.floor(sender.getServer().getPlayer(args[0]).getLocation().getX()) + ", Y: " + Math.floor(sender.getServer().getPlayer(args[0]).getLocation().getY()) + ", Z: " + Math.floor(sender.getServer().getPlayer(args[0]).getLocation().getZ()));
               return true;
           } else {
               sender.sendMessage(ChatColor.RED + "Player " + args[0] + " is not currently invisible or is not online.");
               // Returning false here makes Bukkit print the usage text after the reply above.
               return false;
           }

        } else if (cmd.getName().equalsIgnoreCase("bhoverride") && sender.hasPermission("bloodhound.override")){
            if (args.length > 0 && args[0] != null){
                if (sender.getServer().getPlayer(args[0]) != null){
                    Player targeted = sender.getServer().getPlayer(args[0]);
                    sender.sendMessage(ChatColor.RED + "Attempting to override " + targeted.getName() + "'s invisibility.");
                    // The effect is removed only when it is active, so success is reported only
                    // when something was actually stripped.
                    if (targeted.hasPotionEffect(PotionEffectType.INVISIBILITY)){
                        targeted.removePotionEffect(PotionEffectType.INVISIBILITY);
                        sender.sendMessage(ChatColor.RED + "Successfully overrided " + targeted.getName() + "'s invisibility.");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "Override failed. Reason: " + targeted.getName() + " does not currently have invisibility enabled.");
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "Override failed. The player you specified does not exist.");
                }
            } else {
                sender.sendMessage(ChatColor.RED + "Error: You did not specify a player.");
            }
        } else if (cmd.getName().equalsIgnoreCase("bhinvislist") && sender.hasPermission("bloodhound.invisisee")){
            sender.sendMessage(ChatColor.GREEN + "These players are invisible:");
            // The header above is sent even when no online player has the effect, leaving the list
            // empty.
            for(Player p:Bukkit.getOnlinePlayers()) {
                if (p.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
                    sender.sendMessage(ChatColor.WHITE + p.getName());
                }
            }
            return true;
        }
        // Reached for unknown commands, missing permissions and every failed bhoverride attempt.
        return false;
    }

/**
 * Strips the effect once and messages the player only if it was active, so a player without the
 * effect is told nothing.
 */
private void barInvisibility(Player targeted){
    if (targeted.hasPotionEffect(PotionEffectType.INVISIBILITY)){
        targeted.removePotionEffect(PotionEffectType.INVISIBILITY);
        targeted.sendMessage(ChatColor.RED + "You have been barred from using invisibility potions.");
    }

}
private void barInvisibility(int length, Player player){
    // Keeps stripping invisibility; length is never changed here
    while (length >= 0){
        if (player.hasPotionEffect(PotionEffectType.INVISIBILITY)){
            player.removePotionEffect(PotionEffectType.INVISIBILITY);
        }
    }
}
}
