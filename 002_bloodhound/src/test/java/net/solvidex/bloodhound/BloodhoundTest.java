/*
 * Runs the plugin end to end on the stub server: Alex and Steve join, the plugin loads from
 * plugin.yml, and each test types a command as Alex and checks the exact, ordered messages Alex
 * receives. Alex holds the examine, override and invisisee nodes, while Steve is invisible and
 * holds none.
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
     * Field initializers run before this body, so both players are already online when onEnable
     * runs; JUnit builds a new instance per test.
     */
    BloodhoundTest() throws Exception {
        server.load(getClass().getClassLoader());
        steve.addPotionEffect(INVISIBILITY);
        List.of("examine", "override", "invisisee").forEach(node -> alex.grant("bloodhound." + node));
    }

    private void typed(String line, String... expected) {
        alex.getMessages().clear();
        server.dispatch(alex, line);
        assertEquals(List.of(expected), alex.getMessages());
    }

    @Test
    void examineGivesRawCoordinatesAndEchoesNameAsTyped() {
        // Ste reaches Steve only through the stub's prefix match, yet the reply echoes Ste;
        // coordinates print unrounded, so 64 shows as 64.0.
        typed("/bhexamine Ste", "Player Ste is currently using an invisibility potion.",
                "Player Ste is at coords 10.5, 64.0, -3.4");
    }

    @Test
    void overrideStripsInvisibility() {
        // A success yields just one message, so the removed effect is checked on Steve himself.
        typed("/bhoverride Steve", "Attempting to override Steve's invisibility.");
        assertFalse(steve.hasPotionEffect(INVISIBILITY));
    }

    @Test
    void invisibleListGivesOnlyInvisiblePlayersWithCoordinates() {
        typed("/bhinvislist", "These players are invisible:", "Steve at 10.5, 64.0, -3.4");
    }

    @Test
    void visibleUnknownOrMissingTarget() {
        typed("/bhexamine Alex", "Player Alex is not currently invisible or is not online.", "/bhexamine <player>");
        typed("/bhexamine Bob", "Player Bob is not currently invisible or is not online.", "/bhexamine <player>");
        typed("/bhexamine", "/bhexamine <player>");
        typed("/bhoverride Alex", "Attempting to override Alex's invisibility.",
                "Override failed. Reason: Alex does not currently have invisibility enabled.", "/bhoverride <player>");
        // Bob matches no online name or prefix, so getPlayer returns null and the plugin fails
        // without the attempt message.
        typed("/bhoverride Bob", "Override failed. Reason: Player Bob does not appear to exist.", "/bhoverride <player>");
        typed("/bhoverride", "/bhoverride <player>");
    }

    @Test
    void senderWithoutNodeGetsOnlyUsage() {
        List.of("/bhexamine Steve", "/bhoverride Steve", "/bhinvislist").forEach(line -> server.dispatch(steve, line));
        assertEquals(List.of("/bhexamine <player>", "/bhoverride <player>", "/bhinvislist"), steve.getMessages());
        assertTrue(steve.hasPotionEffect(INVISIBILITY));
    }
}
