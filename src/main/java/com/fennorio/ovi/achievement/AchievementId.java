/*
 * Enumerates every achievement. Each constant carries a key and a display title.
 * AchievementManager uses the key to build the preference entry "achievement.<key>" that stores
 * the unlocked flag, while the popups and the achievements screen show the title.
 */
package com.fennorio.ovi.achievement;

public enum AchievementId {

    GLORIOUS_MORNING("glorious.morning", "Glorious Morning"),
    GLORIOUS_DAY("glorious.day", "Glorious Day"),
    TRIGONOMETRY("trigonometry", "Trigonometry"),
    PYTHAGORAS("pythagoras", "Pythagoras"),
    MIDNIGHT_SUN("midnight.sun", "Midnight Sun"),
    POLAR_NIGHT("polar.night", "Polar Night"),
    BROKEN_ARROW("broken.arrow", "Broken Arrow"),
    NUCFLASH("nucflash", "NUCFLASH"),
    POPPING_FLOWERS("popping.flowers", "Popping Flowers"),
    FLOWER_POWER("flower.power", "Flower Power"),
    /**
     * The key need not match the constant name. Here "active.world" is stored for
     * ACTIVE_WORLD_END, so renaming the constant keeps saved progress, but editing the key string
     * does not.
     */
    ACTIVE_WORLD_END("active.world", "Active World End"),
    WORLD_SAVIOUR("world.saviour", "World Saviour"),
    SKY_FORTRESS("sky.fortress", "Sky Fortress"),
    FORTRESS_TAKEN("fortress.taken", "Fortress Taken"),
    BIT_BURNER("bit.burner", "Bit Burner"),
    /**
     * The key "101010" is used as-is inside the preference name "achievement.101010".
     */
    BINARY_101010("101010", "101010"),
    VERSATILE("versatile", "Versatile"),
    /**
     * Titles are display text only; THREEHUNDRED shows as "300".
     */
    THREEHUNDRED("three.hundred", "300"),
    ALL_ROUNDER("allrounder", "All-Rounder"),
    THE_JOKER("the.joker", "The Joker"),
    WAIT_WHAAAT("wait.what", "Wait...Whaaat?!"),
    PUFF_HARD("puff.hard", "Puff Hard"),
    PUFF_HARDER("puff.harder", "Puff Harder"),
    PUFF_HARDEST("puff.hardest", "Puff Hardest"),
    PUFF_HARDESTER("puff.hardester", "Puff Hardester"),
    OUCH("ouch", "Ouch!!!"),
    SOCIALIZER("socializer", "Socializer"),
    SHOWOFF("showoff", "Show-off"),
    CURIOUS_FINGER("curious.finger", "Curious Finger"),
    ENDLESS_RUNNER("endless.runner", "Endless Runner"),
    SUPPORTER("supporter", "Supporter"),
    ALL_YOUR_BASE("all.your.base", "All Your Base"),
    ARE_BELONG_TO_US("are.belong.to.us", "Are Belong To Us"),
    SKILLED("skilled", "Skilled"),
    JUMP_MASTER("jump.master", "Jump Master"),
    WAVE_MASTER("wave.master", "Wave Master"),
    DIVE_MASTER("dive.master", "Dive Master"),
    FLOW_MASTER("flow.master", "Flow Master"),
    GRAVITY_MASTER("gravity.master", "Gravity Master"),
    BOUNCE_MASTER("bounce.master", "Bounce Master"),
    ZIGZAG_MASTER("zigzag.master", "Zigzag Master"),
    BINARY_MASTER("binary.master", "Binary Master"),
    ARE_YOU_HUMAN("are.you.human", "Are You Human?"),
    MY_SEQUEL("my.sequel", "My Sequel");

    // ---

    final String key;
    /**
     * The title is shown both in the unlock popup row and in the achievements list.
     */
    final String title;

    AchievementId(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
