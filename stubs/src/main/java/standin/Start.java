// Stand-in for the game's launcher (host): starts the mod in one world and types stdin's lines as the player's commands.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.class_2561;

/** Each input line is a command the player types; the world ticks between lines; what the player is sent is printed. */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws java.io.IOException {
        Host host = Host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            host.server.runCommand(host.player, line.trim());
            host.tick();
            for (class_2561 message : host.player.received) System.out.println(message.getString());
            host.player.received.clear();
        }
        host.stop();
    }
}
