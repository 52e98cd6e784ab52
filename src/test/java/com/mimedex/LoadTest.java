package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void summonedMiIsListedWithItsHealth() {
        String out = Play.run("summon mi 3 64 3", "list");
        assertTrue(out.contains("mimedex:mi 3.0 64.0 3.0 health 20.0"), out);
    }
}
