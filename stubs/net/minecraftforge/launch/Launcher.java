// Stand-in for the game's launcher (not Minecraft's or Forge's code): does the host's part in the
// loader's order (find and construct the @Mod class, subscribers, registry events, config, setup
// events, client setup with the renderers), then runs a server with one level, the land around its
// spawn generated with the placed features the mod's biome modifiers add, and a player, driven by
// typed actions, one a line.
package net.minecraftforge.launch;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Launcher {
    public static final String MODID = "mimedex";

    static {
        // Log4j's API without its implementation: its simple logger, without the warning
        if (System.getProperty("log4j2.loggerContextFactory") == null)
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private static boolean loaded;
    private static Map<EntityType<?>, EntityRenderer<?>> renderers;

    private final ServerLevel level;
    private final Map<String, ServerPlayer> players = new HashMap<>();
    private ServerPlayer player;
    // the movement keys held (forward, strafe): the player's input on every tick
    private float forward;
    private float strafe;

    // Usage: Launcher [actions-file]; without a file the actions come from standard input.
    // The run folder is ./run (the config is run/config/mimedex-common.toml).
    public static void main(String[] args) throws IOException {
        BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]))
                : new BufferedReader(new InputStreamReader(System.in));
        run(Path.of("run"), in.lines().iterator());
    }

    // Runs the actions in a fresh server and answers all that was printed meanwhile.
    public static String run(String runDir, List<String> actions) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                captured.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                captured.write(b, off, len);
            }
        }, true));
        try {
            run(Path.of(runDir), actions.iterator());
        } finally {
            System.out.flush();
            System.setOut(out);
        }
        return captured.toString();
    }

    public static void run(Path runDir, Iterator<String> actions) {
        load(runDir);
        MinecraftServer server = new MinecraftServer();
        Launcher game = new Launcher(server.overworld());
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
        while (actions.hasNext()) {
            String line = actions.next().trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            try {
                game.act(server, line.split("\\s+"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("? " + line + ": " + e.getMessage());
            }
        }
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
    }

    // ------------------------------------------------------------------ loading (once per JVM)

    private static synchronized void load(Path runDir) {
        // A second run in the same JVM keeps the mod, its registries and its listeners from the
        // first run and only reads the config files again.
        if (loaded) {
            loadConfigs(runDir);
            return;
        }
        try {
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            for (Class<?> c : builtClasses()) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(MODID)) modClass = c;
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub != null && sub.modid().equals(MODID)) subscribers.add(c);
            }
            if (modClass == null) throw new IllegalStateException("no @Mod(\"" + MODID + "\") class among the built classes");
            modClass.getConstructor().newInstance();
            for (Class<?> c : subscribers) {
                // The subscriber's Dist values are not checked: this run is client and server at
                // once, so every subscriber is registered, where Forge skips those not meant for
                // the running side.
                boolean modBusNamed = c.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
                (modBusNamed ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            for (IForgeRegistry<?> registry : ForgeRegistries.all()) modBus.post(new RegisterEvent(registry));
            loadConfigs(runDir);
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
            Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
            Map<ModelLayerLocation, LayerDefinition> definitions = new HashMap<>();
            layers.forEach((location, supplier) -> definitions.put(location, supplier.get()));
            modBus.post(new FMLClientSetupEvent());
            renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(new EntityModelSet(definitions)));
            loaded = true;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("loading " + MODID + " failed", e);
        }
    }

    private static void loadConfigs(Path runDir) {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) config.load(runDir.resolve("config"));
    }

    // the classes in the class path's directories, as the loader's scan finds them
    private static List<Class<?>> builtClasses() throws IOException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        Enumeration<URL> roots = loader.getResources("");
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            // Only directories are scanned and classes inside jars are skipped, while Forge's
            // loader finds mods in jars by their mods.toml.
            if (!url.getProtocol().equals("file")) continue;
            Path root = Path.of(url.getPath());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    try {
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                    } catch (ClassNotFoundException | LinkageError e) {
                        // not loadable here: not the loader's business
                    }
                }
            }
        }
        return classes;
    }

    // ------------------------------------------------------------------ the game

    // a world seed of 0 and entity numbers from 1, so that a run replays the same
    private Launcher(ServerLevel level) {
        this.level = level;
        level.f_46441_.random().setSeed(0L);
        Entity.resetIds();
        // Only the biome at the origin gets the modifiers; Forge applies each modifier to every
        // biome its tag covers.
        addFeatures(level.m_204166_(BlockPos.ZERO));
        generate(level);
        this.player = player("Player");
    }

    // the mod's biome modifiers (forge:add_features), as the loader reads them: every named placed
    // feature must be registered; a file whose biome tag the biome has adds them to it, in its step
    private static void addFeatures(Holder<Biome> biome) {
        URL dir = Thread.currentThread().getContextClassLoader().getResource("data/" + MODID + "/forge/biome_modifier");
        try (Stream<Path> files = Files.list(Path.of(dir.toURI())).sorted()) {
            for (Path file : (Iterable<Path>) files::iterator) {
                JsonObject modifier = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                String tag = modifier.get("biomes").getAsString();
                if (!modifier.get("type").getAsString().equals("forge:add_features") || !tag.startsWith("#"))
                    throw new IllegalStateException(file.getFileName() + ": the stand-in adds features to a biome tag only");
                GenerationStep.Decoration step = GenerationStep.Decoration.valueOf(modifier.get("step").getAsString().toUpperCase());
                List<PlacedFeature> features = new ArrayList<>();
                for (JsonElement name : modifier.getAsJsonArray("features")) {
                    PlacedFeature feature = ForgeRegistries.get(Registry.f_194567_).getValue(new ResourceLocation(name.getAsString()));
                    if (feature == null) throw new IllegalStateException(file.getFileName() + ": no placed feature " + name.getAsString());
                    features.add(feature);
                }
                // Tag membership is tested here, before any action runs, so a later biome action
                // cannot change which features this run generated.
                if (biome.m_203656_(biomeTag(tag.substring(1))))
                    biome.value().features.computeIfAbsent(step, s -> new ArrayList<>()).addAll(features);
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("reading the biome modifiers failed", e);
        }
    }

    // the biome tag of that name
    private static TagKey<Biome> biomeTag(String name) {
        return TagKey.m_203882_(ResourceKey.m_135788_(new ResourceLocation("minecraft", "worldgen/biome")), new ResourceLocation(name));
    }

    // the land around spawn, once: each chunk of the 3 by 3 around it runs its biome's placed
    // features, step by step, from its origin (its corner at y 0), each feature with dice of its
    // own, seeded from the chunk and the feature's place in the list (the world seed is 0)
    private static void generate(ServerLevel level) {
        // Nothing else is ever generated: a player who moves or is teleported past these 48 by 48
        // blocks finds no features, unlike the game, which generates chunks as players near them.
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) {
                BlockPos origin = new BlockPos(x * 16, 0, z * 16);
                // Each feature gets its own seed rather than Minecraft's decoration seeding, so
                // the same world seed places things elsewhere than in the game; in chunk 0,0 the
                // seed starts at 0, the first feature rolls with 0x165667B19E3779F9 and the second
                // with twice that, and the sum keeps growing across steps.
                long seed = x * 0x9E3779B97F4A7C15L ^ z * 0xC2B2AE3D27D4EB4FL;
                for (List<PlacedFeature> step : level.m_204166_(origin).value().features.values())
                    for (PlacedFeature feature : step) feature.generate(level, RandomSource.create(seed += 0x165667B19E3779F9L), origin);
            }
    }

    // the player of that name, joining the first time
    private ServerPlayer player(String name) {
        return players.computeIfAbsent(name, n -> {
            ServerPlayer p = new ServerPlayer(level, n);
            p.m_6034_(0.5D, 64.0D, 0.5D);
            level.m_7967_(p);
            return p;
        });
    }

    private void act(MinecraftServer server, String[] a) {
        switch (a[0]) {
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                    player.f_20902_ = forward;
                    player.xxa = strafe;
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
                    level.tickWorld();
                    MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
                }
            }
            case "time" -> level.setDayTime(Long.parseLong(a[1]));
            case "difficulty" -> level.setDifficulty(Difficulty.valueOf(a[1].toUpperCase()));
            case "gamerule" -> {
                // Only randomTickSpeed takes a number; every other rule must be true or false,
                // where the game's gamerule command also sets integer rules such as
                // maxEntityCramming.
                if (a[1].equals("randomTickSpeed")) level.randomTickSpeed = Integer.parseInt(a[2]);
                else if (!a[2].matches("true|false") || !level.m_46469_().set(a[1], Boolean.parseBoolean(a[2]))) throw new IllegalArgumentException("unknown game rule or value");
            }
            case "biome" -> {
                level.biomeTags.clear();
                for (int i = 1; i < a.length; i++) level.biomeTags.add(biomeTag(a[i]));
            }
            case "tp" -> player.m_6034_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "look" -> player.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3])));
            case "sneak" -> {
                player.setShiftKeyDown(onOff(a[1]));
                Screen.setShiftDown(onOff(a[1]));
            }
            case "as" -> player = player(a[1]);
            case "move" -> {
                forward = Float.parseFloat(a[1]);
                strafe = a.length > 2 ? Float.parseFloat(a[2]) : 0.0F;
            }
            case "select" -> {
                int slot = Integer.parseInt(a[1]);
                if (slot < 0 || slot > 8) throw new IllegalArgumentException("a hotbar slot is 0 to 8");
                player.m_150109_().selected = slot;
            }
            case "give" -> give(a);
            case "use" -> use();
            case "useon" -> useOn(pos(a, 1));
            // act itself checks no reach, so entities and blocks at any distance can be clicked,
            // where the game's server ignores clicks out of the player's reach.
            case "interact" -> System.out.println("interact: " + player.interactOn(entity(a[1]), InteractionHand.MAIN_HAND));
            case "attack" -> System.out.println("attack: " + player.attack(entity(a[1])));
            case "place" -> place(named(ForgeRegistries.BLOCKS, a[1]), pos(a, 2));
            case "break" -> System.out.println("break: " + level.playerBreakBlock(pos(a, 1), player));
            case "sign" -> {
                if (!(level.m_7702_(pos(a, 1)) instanceof SignBlockEntity sign)) throw new IllegalArgumentException("no sign there");
                String[] lines = String.join(" ", Arrays.copyOfRange(a, 4, a.length)).split("\\|");
                for (int i = 0; i < 4; i++) sign.m_59732_(i, Component.m_237113_(i < lines.length ? lines[i] : ""));
            }
            case "find" -> {
                Block block = named(ForgeRegistries.BLOCKS, a[1]);
                level.changedPositions().stream().filter(p -> level.m_8055_(p).m_60734_() == block)
                        .sorted(Comparator.comparingInt(BlockPos::m_123342_).thenComparingInt(BlockPos::m_123341_).thenComparingInt(BlockPos::m_123343_))
                        .forEach(p -> System.out.println("found " + a[1] + " " + p.m_123341_() + " " + p.m_123342_() + " " + p.m_123343_()));
            }
            case "summon" -> summon(a);
            case "list" -> {
                for (Entity e : level.entities()) System.out.println(describe(e));
            }
            case "block" -> {
                BlockPos pos = pos(a, 1);
                BlockEntity be = level.m_7702_(pos);
                System.out.println("block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ": " + level.m_8055_(pos)
                        + (be == null ? "" : " " + be.m_187482_()));
            }
            case "data" -> System.out.println("data " + a[1] + ": " + entity(a[1]).saveWithoutId(new CompoundTag()));
            case "inventory" -> {
                System.out.println("main hand: " + player.m_21205_() + ", off hand: " + player.getOffhandItem());
                List<ItemStack> items = player.m_150109_().items;
                for (int i = 0; i < items.size(); i++) {
                    if (i != player.m_150109_().selected && !items.get(i).m_41619_()) System.out.println("  slot " + i + ": " + items.get(i));
                }
            }
            case "render" -> render(entity(a[1]));
            default -> throw new IllegalArgumentException("unknown action");
        }
    }

    private static boolean onOff(String s) {
        if (!s.equals("on") && !s.equals("off")) throw new IllegalArgumentException("on or off");
        return s.equals("on");
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    // a registered value by name; a name without namespace is the mod's
    private static <T> T named(IForgeRegistry<T> registry, String name) {
        T value = registry.getValue(new ResourceLocation(name.contains(":") ? name : MODID + ":" + name));
        if (value == null) throw new IllegalArgumentException("no such name: " + name);
        return value;
    }

    private Entity entity(String number) {
        Entity e = level.m_6815_(Integer.parseInt(number));
        if (e == null) throw new IllegalArgumentException("no entity " + number);
        return e;
    }

    // the item goes into the hand; what the hand held goes to the inventory
    private void give(String[] a) {
        Item item = named(ForgeRegistries.ITEMS, a[1]);
        // The count is not split into stacks: give x 100 makes one stack of 100, while the game's
        // give command hands out stacks no bigger than the item's limit.
        int count = a.length > 2 && !a[2].equals("offhand") ? Integer.parseInt(a[2]) : 1;
        InteractionHand hand = a[a.length - 1].equals("offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack held = player.m_21120_(hand);
        player.setItemInHand(hand, new ItemStack(item, count));
        if (!held.m_41619_()) player.m_150109_().add(held);
    }

    // right-click in air with the main hand item (not while it cools down); the hand gets the result's stack
    private void use() {
        ItemStack stack = player.m_21205_();
        if (player.m_36335_().isOnCooldown(stack.m_41720_())) {
            System.out.println("use: cooling down");
            return;
        }
        // Only the main hand is tried; the game's client tries the off hand too when the main
        // hand's use does not consume the action.
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        player.setItemInHand(InteractionHand.MAIN_HAND, result.getObject());
        System.out.println("use: " + result.getResult());
    }

    // Forge's item-first hook, then the block's own use (skipped when the player sneaks with
    // something in hand), then the item's use on the block
    private void useOn(BlockPos pos) {
        ItemStack stack = player.m_21205_();
        BlockHitResult hit = hit(pos);
        UseOnContext context = new UseOnContext(player, InteractionHand.MAIN_HAND, hit);
        InteractionResult result = player.m_36335_().isOnCooldown(stack.m_41720_()) ? InteractionResult.PASS : stack.m_41720_().onItemUseFirst(stack, context);
        if (result == InteractionResult.PASS) {
            // Sneaking with anything in either hand always skips the block; Forge's server still
            // uses it when both held items answer that they bypass sneaking.
            boolean bypass = player.m_6144_() && (!stack.m_41619_() || !player.getOffhandItem().m_41619_());
            if (!bypass) result = level.useBlock(hit, player, InteractionHand.MAIN_HAND);
            if (!result.consumesAction() && !player.m_36335_().isOnCooldown(stack.m_41720_())) result = stack.m_41720_().m_6225_(context);
        }
        System.out.println("useon: " + result);
    }

    // a click on the block's top face
    private static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(Direction.UP, pos);
    }

    // the block takes the state it chooses for a placement by the player there
    private void place(Block block, BlockPos pos) {
        // No item is involved: the context carries an empty stack, so no block item is used up and
        // none needs to be held, unlike placing in the game.
        BlockState state = block.m_5573_(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, ItemStack.f_41583_, hit(pos)));
        System.out.println("place: " + (state != null && level.placeBlock(pos, state, player, ItemStack.f_41583_)));
    }

    private void summon(String[] a) {
        EntityType<?> type = named(ForgeRegistries.ENTITY_TYPES, a[1]);
        Entity e = type.m_20615_(level);
        if (e == null) throw new IllegalArgumentException("cannot summon " + a[1]);
        e.m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
        if (e instanceof Mob mob) mob.m_6518_(level, level.m_6436_(e.m_20183_()), MobSpawnType.COMMAND, null, null);
        level.m_7967_(e);
        System.out.println("summoned " + describe(e));
    }

    // number, type, position, health, owner (a player's name)
    private String describe(Entity e) {
        String s = String.format("%d %s %.1f %.1f %.1f", e.m_19879_(), e.m_6095_().getRegistryName(), e.m_20185_(), e.m_20186_(), e.m_20189_());
        if (e instanceof LivingEntity living) s += String.format(" health %.1f", living.m_21223_());
        if (e instanceof ServerPlayer p) s += " name " + p.m_7755_().getString();
        CompoundTag tag = e.saveWithoutId(new CompoundTag());
        if (tag.m_128403_("Owner")) {
            UUID id = tag.m_128342_("Owner");
            Entity owner = level.entities().stream().filter(o -> o.m_20148_().equals(id)).findFirst().orElse(null);
            s += " owner " + (owner != null ? owner.m_7755_().getString() : id);
        }
        return s;
    }

    // the entity's renderer draws it into a buffer that counts the cubes it gets (24 vertices each)
    @SuppressWarnings("unchecked")
    private static void render(Entity e) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(e.m_6095_());
        if (renderer == null) throw new IllegalArgumentException("no renderer for " + e.m_6095_());
        int[] vertices = { 0 };
        VertexConsumer counter = new VertexConsumer() {
            public VertexConsumer m_85982_(Matrix4f pose, float x, float y, float z) { return this; }
            public VertexConsumer m_6122_(int r, int g, int b, int alpha) { return this; }
            public VertexConsumer m_7421_(float u, float v) { return this; }
            public VertexConsumer m_86008_(int overlay) { return this; }
            public VertexConsumer m_85969_(int light) { return this; }
            public VertexConsumer m_85977_(Matrix3f normal, float x, float y, float z) { return this; }
            // Only ended vertices are counted and nothing is drawn; the integer division floors,
            // so a model that ends 50 vertices reports 2 cubes.
            public void m_5752_() { vertices[0]++; }
        };
        renderer.m_7392_(e, 0.0F, 1.0F, new PoseStack(), type -> counter, 15728880);
        System.out.println("render " + e.m_19879_() + ": texture " + renderer.m_5478_(e) + ", cubes " + vertices[0] / 24);
    }
}
