/*
 * Lets permitted command senders find online players who have the invisibility potion effect, see
 * their coordinates, or strip the effect. All the work happens in onCommand, which picks a branch
 * by command name and permission and answers the sender with chat messages. The enable and disable
 * hooks do nothing.
 */
package net.solvidex.bloodhound;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public final class Bloodhound extends JavaPlugin {
	
	@Override
	public void onEnable() {
	}
	
	@Override
	public void onDisable() {
	}
	/**
	 * A branch runs only when both the command name and the permission match, so a known command
	 * without permission falls to the final else. Returning false makes Bukkit print the command's
	 * usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {	
		if (cmd.getName().equalsIgnoreCase("bhexamine") && sender.hasPermission("bloodhound.examine")) {
			// No player name given: let Bukkit show the usage text
			if(args.length == 0) {
				return false;
			}
			// The null check must come first, because the later getPlayer calls dereference the
			// result. Offline players and visible players both end in the else branch.
			if(sender.getServer().getPlayer(args[0]) != null && sender.getServer().getPlayer(args[0]).hasPotionEffect(PotionEffectType.INVISIBILITY)) {
				sender.sendMessage("Player " + args[0] + " is currently using an invisibility potion.");
				sender.sendMessage("Player " + args[0] + " is at coords " + sender.getServer().getPlayer(args[0]).getLocation().getX() + ", " + sender.getServer().getPlayer(args[0]).getLocation().getY() + ", " + sender.getServer().getPlayer(args[0]).getLocation().getZ());
				return true;
			} else {
				sender.sendMessage("Player " + args[0] + " is not currently invisible or is not online.");
				// False here also prints the usage text after the message.
				return false;
			}
		} else if(cmd.getName().equalsIgnoreCase("bhoverride") && sender.hasPermission("bloodhound.override")) {
			// No player name given: let Bukkit show the usage text
			if(args.length == 0) {
				return false;
			}
			if(sender.getServer().getPlayer(args[0]) != null) {
				Player targeted = sender.getServer().getPlayer(args[0]);
				sender.sendMessage("Attempting to override " + targeted.getName() + "'s invisibility.");
				if(targeted.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
					targeted.removePotionEffect(PotionEffectType.INVISIBILITY);
					// Both failure messages in this branch fall through to the final return false.
					return true;
				} else {
					sender.sendMessage("Override failed. Reason: " + targeted.getName() + " does not currently have invisibility enabled.");
				}
			} else {
				sender.sendMessage("Override failed. Reason: Player " + args[0] + " does not appear to exist.");
			}
		} else if(cmd.getName().equalsIgnoreCase("bhinvislist") && sender.hasPermission("bloodhound.invisisee")) {
			// The header is sent even when no online player is invisible.
			sender.sendMessage("These players are invisible:");
			for(Player p : Bukkit.getOnlinePlayers()) {
				if(p.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
					sender.sendMessage(p.getName() + " at " + p.getLocation().getX() + ", " + p.getLocation().getY() + ", " + p.getLocation().getZ());
				}
			}
			return true;
		} else {
		return false; 
		}
		return false;
	}
}
