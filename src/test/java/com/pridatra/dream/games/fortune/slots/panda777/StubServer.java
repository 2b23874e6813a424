package com.pridatra.dream.games.fortune.slots.panda777;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts stubs/LeaderboardServer.java on a free loopback port for a test class and points the game
 * at it, unless leaderboard.url was given on the command line.
 */
public class StubServer extends ExternalResource {

    private Process mServer;

    @Override
    protected void before() throws Exception {
        if (System.getProperty("leaderboard.url") != null) {
            return;
        }
        mServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/LeaderboardServer.java", "0")
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(mServer.getInputStream())).readLine();
        System.setProperty("leaderboard.url", "http://127.0.0.1:" + line.replace("listening on ", "") + "/api/players");
    }

    @Override
    protected void after() {
        if (mServer != null) {
            mServer.destroy();
            System.clearProperty("leaderboard.url");
        }
    }
}
