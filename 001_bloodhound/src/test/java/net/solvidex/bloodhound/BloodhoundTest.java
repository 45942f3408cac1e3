/*
 * Runs the plugin end to end on the stub server: Alex and Steve join, the plugin loads from
 * plugin.yml, and each test types a command as Alex and compares the messages Alex then gets, in
 * order, with an expected list. Alex holds all three bloodhound nodes, while Steve is invisible
 * and holds none.
 */
package net.solvidex.bloodhound;

import static org.bukkit.potion.PotionEffectType.INVISIBILITY;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class BloodhoundTest {
    private final Server server = new Server();
    private final Player alex = server.join("Alex", 0, 70, 0);
    private final Player steve = server.join("Steve", 10.5, 64, -3.4);

    /**
     * Field initializers run first, so both players are online before onEnable runs; JUnit makes a
     * new instance, and so a new server, for each test.
     */
    BloodhoundTest() throws Exception {
        server.load(getClass().getClassLoader());
        steve.addPotionEffect(INVISIBILITY);
        List.of("examine", "override", "invisisee").forEach(node -> alex.grant("bloodhound." + node));
    }

    private void typed(String line, String... expected) {
        // Clearing first drops replies to an earlier line in the same test.
        alex.getMessages().clear();
        server.dispatch(alex, line);
        assertEquals(List.of(expected), alex.getMessages());
    }

    @Test
    void examineGivesBlockCoordinatesAndEchoesNameAsTyped() {
        // Ste has no exact match, so the stub's prefix lookup finds Steve, yet the reply echoes
        // Ste; coordinates round down to the block, 10.5 to 10.0 and -3.4 to -4.0.
        typed("/bhexamine Ste", "§cPlayer Ste is currently using an invisibility potion.",
                "§cPlayer Ste is at coords X: 10.0, Y: 64.0, Z: -4.0");
    }

    @Test
    void overrideStripsInvisibility() {
        typed("/bhoverride Steve", "§cAttempting to override Steve's invisibility.",
                "§cSuccessfully overrided Steve's invisibility.");
        assertFalse(steve.hasPotionEffect(INVISIBILITY));
    }

    @Test
    void invisibleListNamesOnlyInvisiblePlayers() {
        typed("/bhinvislist", "§aThese players are invisible:", "§fSteve");
    }

    @Test
    void visibleUnknownOrMissingTarget() {
        // Dispatch sends the usage line only when onCommand returns false.
        typed("/bhexamine Alex", "§cPlayer Alex is not currently invisible or is not online.", "/bhexamine <player>");
        typed("/bhexamine Bob", "§cPlayer Bob is not currently invisible or is not online.", "/bhexamine <player>");
        typed("/bhoverride Alex", "§cAttempting to override Alex's invisibility.",
                "§cOverride failed. Reason: Alex does not currently have invisibility enabled.", "/bhoverride <player>");
        typed("/bhoverride Bob", "§cOverride failed. The player you specified does not exist.", "/bhoverride <player>");
        typed("/bhexamine", "/bhexamine <player>");
        typed("/bhoverride", "§cError: You did not specify a player.", "/bhoverride <player>");
    }

    @Test
    void senderWithoutNodeGetsOnlyUsage() {
        List.of("/bhexamine Steve", "/bhoverride Steve", "/bhinvislist").forEach(line -> server.dispatch(steve, line));
        assertEquals(List.of("/bhexamine <player>", "/bhoverride <player>", "/bhinvislist"), steve.getMessages());
        assertTrue(steve.hasPotionEffect(INVISIBILITY));
    }
}
