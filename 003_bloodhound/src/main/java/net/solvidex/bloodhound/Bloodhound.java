package net.solvidex.bloodhound;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public final class Bloodhound extends JavaPlugin {

	// Fired when plugin is first enabled
	@Override
	public void onEnable() {
		// Plugin startup logic
	}

	// Fired when plugin is disabled
	@Override
	public void onDisable() {  
		// Plugin shutdown logic
	}
	
	/**
	 * Each branch needs both a matching command name and its permission. A sender without the
	 * permission drops through to the final return.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Forensic examination feature to check invisible player coordinates
		if (cmd.getName().equalsIgnoreCase("bhexamine") && sender.hasPermission("bloodhound.examine")){
			if (args.length == 0) return false;
			// getPlayer gives null when no online player matches the name, so the null check must
			// come before the effect lookup.
			if (sender.getServer().getPlayer(args[0]) != null && sender.getServer().getPlayer(args[0]).hasPotionEffect(PotionEffectType.INVISIBILITY)) {
				sender.sendMessage("Player " + args[0] + " is currently using an invisibility potion.");
				sender.sendMessage("Player " + args[0] + " is at coords " + sender.getServer().getPlayer(args[0]).getLocation().toString());
				return true;
			} else {
				// Selected user is not currently invisible.
				sender.sendMessage("Player " + args[0] + " is not currently invisible.");
				// Returning false here makes Bukkit also send the command's usage message.
				return false;
			}
		}
		
		// Feature for cancelling another player's invisibility effect
		else if (cmd.getName().equalsIgnoreCase("bhoverride") && sender.hasPermission("bloodhound.override")){
			if (args.length == 0) return false;
			Player p = sender.getServer().getPlayer(args[0]);
			sender.sendMessage("Attempting to override " + args[0] + " invisibility.");
			if (p != null && p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
				// Remove invisibility effect
				p.removePotionEffect(PotionEffectType.INVISIBILITY);
				return true;
			} else {
				// Player is offline or was not using invisibility.
				sender.sendMessage("Override failed. Reason: " + args[0] + " does not have invisibility.");
			}
		}
		
		// Lists the online players that are currently invisible
		else if (cmd.getName().equalsIgnoreCase("bhinvislist") && sender.hasPermission("bloodhound.invisisee")){
			sender.sendMessage("These players are invisible:");
			// Only online players are checked. The header is sent even when nobody is invisible.
			for (Player p : Bukkit.getOnlinePlayers()){
				if (p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
					sender.sendMessage(p.getName());
				}
			}
			return true;
		}
		return false;			
	}
}
