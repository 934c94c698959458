/*
 * Drives the game from server events. A bulldog hitting a runner moves the runner to the bulldogs.
 * A runner standing on a diamond block becomes safe, and safe players are held on their block.
 * Quitting players leave both Main lists. After each tag or safe arrival, startNewRound runs
 * before endGame, so the round resets once no runner remains and the match ends when one runner is
 * left.
 */
package com.jalriza.BritishBullDog;

import com.jalriza.BritishBullDog.Arena.BBDArena;
import com.jalriza.BritishBullDog.Arena.getArena;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners implements Listener {

	@EventHandler
	public void onEntityHit(EntityDamageByEntityEvent e){
		// Mobs and projectiles hit too; only a player hitting a player takes part in the game.
		if(!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Player)){
			return;
		}
		Player p = (Player) e.getEntity();
		Player damager = (Player) e.getDamager();
		if(Main.PlayingPlayers.contains(p)){
			// The hit is not cancelled, so the tagged player still takes the damage.
			if(BBDArena.Bulldogs.contains(damager) && BBDArena.Runners.contains(p)){
				BBDArena.Runners.remove(p);
				BBDArena.Bulldogs.add(p);
				p.sendMessage("You were killed by " + damager.getName() + " you are now on the bulldog team");
				damager.sendMessage("You killed " + p.getName());
				BBDArena.startNewRound();
				BBDArena.endGame(Integer.toString(getArena.getCurrentArena()));
				
				}
				// Bulldog hits on safe players are cancelled entirely.
				if(BBDArena.Bulldogs.contains(damager) && BBDArena.ComPlayers.contains(p)){
					damager.sendMessage(Main.msprefix + "§cPlayer is safe!");
					e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onTouch(PlayerMoveEvent e){
		Player p = e.getPlayer();
		
		if(Main.PlayingPlayers.contains(p)){
			if(BBDArena.Runners.contains(p)){
				// block directly beneath the player's feet
				Location loc = p.getLocation().clone().subtract(0,1,0);
				Block b = loc.getBlock();
				// The runner is removed from Runners here, so later move events on the same block
				// do nothing.
				if(b.getType() == Material.DIAMOND_BLOCK){
					p.sendMessage(Main.msprefix +"§bYou are in the safe zone! Stay on the diamond block to be safe!");
					BBDArena.ComPlayers.add(p);
					BBDArena.Runners.remove(p);
					BBDArena.startNewRound();
					BBDArena.endGame(Integer.toString(getArena.getCurrentArena()));
				}
			}
		}	
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		Location f = e.getFrom();
		Location t = e.getTo();
		
		if(Main.PlayingPlayers.contains(p)){
			if(BBDArena.ComPlayers.contains(p)){
				// Only a change of block coordinates is reverted, so a safe player can still turn
				// and shift within the block; setTo(f) puts them back at the previous position.
				if(f.clone().subtract(0,1,0).getBlock().getType() == Material.DIAMOND_BLOCK){
					if((f.getBlockX() != t.getBlockX())||(f.getBlockY() != t.getBlockY())||(f.getBlockZ() != t.getBlockZ())){
						e.setTo(f);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		
		// Only the two Main lists are updated here.
		Main.PlayingPlayers.remove(p);
		Main.WaitingPlayers.remove(p);
	}
}
