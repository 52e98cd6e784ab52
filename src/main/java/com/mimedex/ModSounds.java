/*
 * Declares every custom sound event of the mimedex namespace and queues it on one Forge
 * DeferredRegister. Each public field is a RegistryObject handle that other code reads with get()
 * when it plays a sound. Class loading only stores the suppliers, in field order; no SoundEvent is
 * built until Forge fires its registration event. register(IEventBus) has to be called with the
 * mod event bus during mod construction, before that event fires, and a handle read before
 * registration has no value. The audio each entry plays comes from the sounds.json entry in the
 * mimedex assets with the same path.
 */
package com.mimedex;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Central registry for all custom sound events added by MI Alliance.
 */
public class ModSounds {
    /**
     * Keys are namespaced with "mimedex", so the name "item.mi_ambient" below becomes the key
     * "mimedex:item.mi_ambient". This field has to stay above every entry: static fields
     * initialize in source order, and an entry declared above it would call register on a null
     * SOUNDS and fail class initialization.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mimedex");

    // ---- Basic MI sounds ----
    public static final RegistryObject<SoundEvent> MI_AMBIENT                = SOUNDS.register("item.mi_ambient",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_ambient")));
    /**
     * The supplier's ResourceLocation repeats the namespace and register name. Keep the two
     * strings equal when adding or renaming an entry: the registry key names the event, while the
     * location inside the SoundEvent is what the client resolves against sounds.json.
     */
    public static final RegistryObject<SoundEvent> MI_ATTACK                 = SOUNDS.register("item.mi_attack",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_attack")));
    /**
     * A path may hold only lowercase letters, digits and the characters '_', '-', '.' and '/'. The
     * dot in "item.mi_hurt" is therefore legal, while an uppercase letter would make the
     * ResourceLocation constructor throw.
     */
    public static final RegistryObject<SoundEvent> MI_HURT                   = SOUNDS.register("item.mi_hurt",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_hurt")));
    /**
     * Callers must go through MI_DEATH.get() at play time rather than cache the result in another
     * static field, because the value does not exist until the registration event has run.
     */
    public static final RegistryObject<SoundEvent> MI_DEATH                  = SOUNDS.register("item.mi_death",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_death")));

    // ---- MI voice lines ----
    public static final RegistryObject<SoundEvent> MI_REINFORCE              = SOUNDS.register("item.mi_reinforce",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_reinforce")));
    /**
     * The register name, not the Java field name, identifies the sound. Renaming MI_YES changes
     * nothing at runtime, while editing the string changes the key.
     */
    public static final RegistryObject<SoundEvent> MI_YES                    = SOUNDS.register("item.mi_yes",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_yes")));
    /**
     * Registering a second entry with a name already used on SOUNDS, such as another
     * "item.mi_alert", is rejected by DeferredRegister when this class loads.
     */
    public static final RegistryObject<SoundEvent> MI_ALERT                  = SOUNDS.register("item.mi_alert",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_alert")));
    /**
     * The sound category is not part of the registration; whoever plays MI_CALL chooses it in the
     * playSound call.
     */
    public static final RegistryObject<SoundEvent> MI_CALL                   = SOUNDS.register("item.mi_call",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_call")));
    /**
     * Each lambda runs once, when Forge fires the registration event, so each entry's SoundEvent
     * is built then and not at class load.
     */
    public static final RegistryObject<SoundEvent> MI_DEMAND                 = SOUNDS.register("item.mi_demand",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_demand")));
    public static final RegistryObject<SoundEvent> MI_OPENING                = SOUNDS.register("item.mi_opening",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_opening")));
    /**
     * With this one-argument constructor, the hearing distance is 16 blocks at volume 1 or less
     * and 16 times the volume above that; for example, a call with volume 4.0 reaches 64 blocks.
     */
    public static final RegistryObject<SoundEvent> MI_SURRENDER              = SOUNDS.register("item.mi_surrender",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_surrender")));
    public static final RegistryObject<SoundEvent> MI_GRENADE                = SOUNDS.register("item.mi_grenade",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_grenade")));
    /**
     * If the mimedex assets have no sounds.json entry under "item.mi_retreat", registration still
     * succeeds and the client has nothing to play for it.
     */
    public static final RegistryObject<SoundEvent> MI_RETREAT                = SOUNDS.register("item.mi_retreat",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_retreat")));
    public static final RegistryObject<SoundEvent> MI_ADVANCE                = SOUNDS.register("item.mi_advance",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_advance")));
    public static final RegistryObject<SoundEvent> MI_FALL                   = SOUNDS.register("item.mi_fall",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_fall")));
    public static final RegistryObject<SoundEvent> MI_WARNING                = SOUNDS.register("item.mi_warning",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_warning")));
    public static final RegistryObject<SoundEvent> MI_ALONE                  = SOUNDS.register("item.mi_alone",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_alone")));
    /**
     * Subtitles, weights, pitch variants and the audio files themselves are all set in the
     * sounds.json entry for this path, not here.
     */
    public static final RegistryObject<SoundEvent> MI_CONSTRUCTING           = SOUNDS.register("item.mi_constructing",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_constructing")));
    /**
     * Worked key: "item.mi_request_bombardment" becomes "mimedex:item.mi_request_bombardment", the
     * exact string /playsound accepts for this entry.
     */
    public static final RegistryObject<SoundEvent> MI_REQUEST_BOMBARDMENT    = SOUNDS.register("item.mi_request_bombardment",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_request_bombardment")));
    public static final RegistryObject<SoundEvent> MI_CHARGE                 = SOUNDS.register("item.mi_charge",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_charge")));

    // ---- Officer voice lines ----
    public static final RegistryObject<SoundEvent> OFFICER_REPORT            = SOUNDS.register("item.officer_report",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.officer_report")));
    public static final RegistryObject<SoundEvent> OFFICER_SPEECH            = SOUNDS.register("item.officer_speech",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.officer_speech")));
    /**
     * Section headings have no effect on registration; this entry registers as "item.mi_no"
     * wherever it sits in the class.
     */
    public static final RegistryObject<SoundEvent> MI_NO                     = SOUNDS.register("item.mi_no",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_no")));

    // ---- Mi-Diplomat voicelines ----
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_GREETING      = SOUNDS.register("item.mi_diplomat_greeting",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_diplomat_greeting")));
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_FOLLOW        = SOUNDS.register("item.mi_diplomat_follow",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_diplomat_follow")));
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_MESSAGE       = SOUNDS.register("item.mi_diplomat_message",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_diplomat_message")));
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_SPEECH        = SOUNDS.register("item.mi_diplomat_speech",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_diplomat_speech")));
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_APPROVE       = SOUNDS.register("item.mi_diplomat_approve",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_diplomat_approve")));
    public static final RegistryObject<SoundEvent> MI_DIPLOMAT_DISAPPROVE    = SOUNDS.register("item.mi_diplomat_disapprove",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.mi_diplomat_disapprove")));

    // ---- More officer voice lines ----
    public static final RegistryObject<SoundEvent> OFFICER_YES               = SOUNDS.register("item.officer_yes",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.officer_yes")));
    public static final RegistryObject<SoundEvent> OFFICER_RETREAT           = SOUNDS.register("item.officer_retreat",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.officer_retreat")));
    public static final RegistryObject<SoundEvent> OFFICER_PROTECT           = SOUNDS.register("item.officer_protect",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.officer_protect")));
    public static final RegistryObject<SoundEvent> OFFICER_HURT              = SOUNDS.register("item.officer_hurt",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.officer_hurt")));
    public static final RegistryObject<SoundEvent> OFFICER_GREETING          = SOUNDS.register("item.officer_greeting",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.officer_greeting")));
    public static final RegistryObject<SoundEvent> OFFICER_DEATH             = SOUNDS.register("item.officer_death",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.officer_death")));

    // ---- Chosen Officer voicelines ----
    public static final RegistryObject<SoundEvent> CHOSEN_DEATH              = SOUNDS.register("item.chosen_death",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.chosen_death")));
    /**
     * All handles are static and final, so every caller shares one holder per sound and the holder
     * itself cannot be swapped.
     */
    public static final RegistryObject<SoundEvent> CHOSEN_WIND               = SOUNDS.register("item.chosen_wind",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.chosen_wind")));
    public static final RegistryObject<SoundEvent> CHOSEN_ANNOUNCE          = SOUNDS.register("item.chosen_announce",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.chosen_announce")));
    public static final RegistryObject<SoundEvent> CHOSEN_TARGET             = SOUNDS.register("item.chosen_target",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.chosen_target")));
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_TONK       = SOUNDS.register("item.chosen_ability_tonk",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.chosen_ability_tonk")));
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_BILLOO     = SOUNDS.register("item.chosen_ability_billoo",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.chosen_ability_billoo")));
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_RALLY      = SOUNDS.register("item.chosen_ability_rally",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.chosen_ability_rally")));
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_IRON       = SOUNDS.register("item.chosen_ability_iron",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.chosen_ability_iron")));
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_STRIKE     = SOUNDS.register("item.chosen_ability_strike",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.chosen_ability_strike")));
    public static final RegistryObject<SoundEvent> CHOSEN_ABILITY_POWER      = SOUNDS.register("item.chosen_ability_power",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.chosen_ability_power")));

    // ---- Vehicle sounds ----
    public static final RegistryObject<SoundEvent> LOON_DRIVE                = SOUNDS.register("item.loon_drive",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.loon_drive")));
    /**
     * Whether a sound loops is not decided by registration; it depends on how the caller plays the
     * event.
     */
    public static final RegistryObject<SoundEvent> TONK_DRIVE                = SOUNDS.register("item.tonk_drive",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tonk_drive")));

    // ---- Plane sounds ----
    public static final RegistryObject<SoundEvent> PLANE_CRUISE              = SOUNDS.register("item.plane_cruise",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.plane_cruise")));
    public static final RegistryObject<SoundEvent> PLANE_APPROACH            = SOUNDS.register("item.plane_approach",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.plane_approach")));
    /**
     * A handle is a reference by key. Reading its key with getId() works before registration,
     * unlike get().
     */
    public static final RegistryObject<SoundEvent> PLANE_STRAFE              = SOUNDS.register("item.plane_strafe",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.plane_strafe")));

    // ---- Incinerator ----
    public static final RegistryObject<SoundEvent> INCINERATOR_AMBIENT       = SOUNDS.register("item.incinerator_ambient",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.incinerator_ambient")));
    public static final RegistryObject<SoundEvent> INCINERATOR_ATTACK        = SOUNDS.register("item.incinerator_attack",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.incinerator_attack")));

    // ---- Relicoid ----
    public static final RegistryObject<SoundEvent> RELICOID_GREETING         = SOUNDS.register("item.relicoid_greeting",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.relicoid_greeting")));
    public static final RegistryObject<SoundEvent> RELICOID_ATTACK           = SOUNDS.register("item.relicoid_attack",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.relicoid_attack")));
    /**
     * After registration, every get() call returns the one SoundEvent instance built by the
     * supplier, so callers may compare events with ==.
     */
    public static final RegistryObject<SoundEvent> RELICOID_DEATH            = SOUNDS.register("item.relicoid_death",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.relicoid_death")));

    // ---- Tubian ----
    public static final RegistryObject<SoundEvent> TUBIAN_AMBIENT            = SOUNDS.register("item.tubian_ambient",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tubian_ambient")));
    public static final RegistryObject<SoundEvent> TUBIAN_HIT                = SOUNDS.register("item.tubian_hit",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tubian_hit")));

    // ---- Music ----
    public static final RegistryObject<SoundEvent> MUSIC_THREAT              = SOUNDS.register("item.music_threat",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.music_threat")));
    /**
     * Nothing in the registration marks the music entries as streamed or long. sounds.json can set
     * a stream flag for long files, and the caller picks the category when playing.
     */
    public static final RegistryObject<SoundEvent> MUSIC_ENCOUNTER           = SOUNDS.register("item.music_encounter",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.music_encounter")));
    public static final RegistryObject<SoundEvent> MUSIC_HUNT                = SOUNDS.register("item.music_hunt",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.music_hunt")));
    public static final RegistryObject<SoundEvent> MUSIC_MORTAR              = SOUNDS.register("item.music_mortar",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.music_mortar")));
    public static final RegistryObject<SoundEvent> MUSIC_NOTE                = SOUNDS.register("item.music_note",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.music_note")));
    public static final RegistryObject<SoundEvent> MUSIC_PIANO               = SOUNDS.register("item.music_piano",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.music_piano")));
    public static final RegistryObject<SoundEvent> MUSIC_MEMORY              = SOUNDS.register("item.music_memory",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.music_memory")));
    public static final RegistryObject<SoundEvent> MUSIC_TOTEM               = SOUNDS.register("item.music_totem",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.music_totem")));

    // ---- SFX ----
    public static final RegistryObject<SoundEvent> SFX_MORTARSMALL           = SOUNDS.register("item.sfx_mortarsmall",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.sfx_mortarsmall")));
    public static final RegistryObject<SoundEvent> SFX_FLAMETHROWER          = SOUNDS.register("item.sfx_flamethrower",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.sfx_flamethrower")));
    /**
     * Short path segments such as "aa" or "he" are used exactly as written, and the sounds.json
     * keys must match them character for character.
     */
    public static final RegistryObject<SoundEvent> TONKMI_AA                 = SOUNDS.register("item.tonkmi_aa",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tonkmi_aa")));
    public static final RegistryObject<SoundEvent> TONKMI_AP                 = SOUNDS.register("item.tonkmi_ap",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tonkmi_ap")));
    public static final RegistryObject<SoundEvent> TONKMI_BR                 = SOUNDS.register("item.tonkmi_br",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tonkmi_br")));
    public static final RegistryObject<SoundEvent> TONKMI_HE                 = SOUNDS.register("item.tonkmi_he",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tonkmi_he")));
    public static final RegistryObject<SoundEvent> TONKMI_MG                 = SOUNDS.register("item.tonkmi_mg",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tonkmi_mg")));
    public static final RegistryObject<SoundEvent> TONKMI_FIRE               = SOUNDS.register("item.tonkmi_fire",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tonkmi_fire")));

    // ---- Warp Trooper ----
    public static final RegistryObject<SoundEvent> WARPTROOPER_JETPACK       = SOUNDS.register("item.warptrooper_jetpack",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.warptrooper_jetpack")));

    // ---- Tactics ----
    public static final RegistryObject<SoundEvent> TACTIC_FORMATION          = SOUNDS.register("item.tactic_formation",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tactic_formation")));
    /**
     * Adding a tactic sound takes one new field here plus a matching sounds.json key. No other
     * registration step is needed, because SOUNDS.register(eventBus) picks up every queued entry.
     */
    public static final RegistryObject<SoundEvent> TACTIC_REGROUP            = SOUNDS.register("item.tactic_regroup",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tactic_regroup")));
    public static final RegistryObject<SoundEvent> TACTIC_CHARGE             = SOUNDS.register("item.tactic_charge",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tactic_charge")));
    public static final RegistryObject<SoundEvent> TACTIC_SURROUND           = SOUNDS.register("item.tactic_surround",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tactic_surround")));
    public static final RegistryObject<SoundEvent> TACTIC_BLITZKRIEG         = SOUNDS.register("item.tactic_blitzkrieg",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tactic_blitzkrieg")));
    /**
     * Volume and pitch are passed by the caller at play time and combine with any volume or pitch
     * set in sounds.json.
     */
    public static final RegistryObject<SoundEvent> TACTIC_VOLLEY             = SOUNDS.register("item.tactic_volley",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tactic_volley")));
    public static final RegistryObject<SoundEvent> TACTIC_AEGIS              = SOUNDS.register("item.tactic_aegis",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tactic_aegis")));
    public static final RegistryObject<SoundEvent> TACTIC_BARRICADE          = SOUNDS.register("item.tactic_barricade",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tactic_barricade")));
    public static final RegistryObject<SoundEvent> TACTIC_TURRET             = SOUNDS.register("item.tactic_turret",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tactic_turret")));
    public static final RegistryObject<SoundEvent> TACTIC_POTION             = SOUNDS.register("item.tactic_potion",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tactic_potion")));
    /**
     * Removing an entry removes its key from the registry. Code still referencing the field stops
     * compiling, but commands naming the key only fail at runtime.
     */
    public static final RegistryObject<SoundEvent> TACTIC_ENDER              = SOUNDS.register("item.tactic_ender",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.tactic_ender")));

    // ---- Device SFX ----
    public static final RegistryObject<SoundEvent> SFX_POWERON               = SOUNDS.register("item.sfx_poweron",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.sfx_poweron")));
    public static final RegistryObject<SoundEvent> SFX_POWEROFF              = SOUNDS.register("item.sfx_poweroff",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.sfx_poweroff")));
    public static final RegistryObject<SoundEvent> SFX_TRANSCEIVER           = SOUNDS.register("item.sfx_transceiver",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.sfx_transceiver")));
    public static final RegistryObject<SoundEvent> SFX_TRACKER_STATIC        = SOUNDS.register("item.sfx_tracker_static",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.sfx_tracker_static")));
    public static final RegistryObject<SoundEvent> SFX_CONFIRM               = SOUNDS.register("item.sfx_confirm",
            () -> new SoundEvent(new ResourceLocation("mimedex", "item.sfx_confirm")));

    /**
     * Calling this static method forces ModSounds to initialize, so every field above has already
     * queued its supplier before SOUNDS is attached to the bus. Pass the mod event bus, where
     * Forge fires registry events; the game event bus would never deliver them.
     */
    public static void register(IEventBus eventBus) {
        // From here on, the DeferredRegister listens for the sound-event registration and runs
        // each stored supplier in turn.
        SOUNDS.register(eventBus);
    }
}
