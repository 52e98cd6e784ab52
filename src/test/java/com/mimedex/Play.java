package com.mimedex;

import java.util.List;

import net.minecraftforge.launch.Launcher;

/** Runs typed actions through the stand-in's launcher, as the README's start does, and answers what it printed. */
final class Play {
    private Play() {
    }

    static String run(String... actions) {
        return Launcher.run("target/test-run", List.of(actions));
    }

    static String runIn(String runDir, String... actions) {
        return Launcher.run(runDir, List.of(actions));
    }
}
