/*
 * Test helpers that launch GameActivity under Robolectric and observe both directions of the
 * bridge. Scripts bound for the engine are caught by wrapping System.out once, so every println
 * lands in a shared list. events() then filters that list for the handleEventJson prefix,
 * unescapes each match and parses it as JSON, and clearEvents empties the list between steps.
 * sentToGame takes a separate route: it installs a JavaToGame sink that parses each message into a
 * list of its own. The waiting helpers pump the main looper in 50 ms steps, and LocalServer gives
 * tests a loopback HTTP endpoint that records request bodies.
 */
package com.telmenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;
import com.telmenia.bridge.GameToJava;
import com.telmenia.bridge.JavaToGame;
import com.telmenia.game.GameActivity;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Starts the game as the splash screen does and reads what it sends the engine. */
public final class GameHarness {

    /**
     * Event scripts start with this text and end with a closing quote and parenthesis; events()
     * strips both to reach the quoted JSON.
     */
    private static final String PREFIX = "G.MiddleMgr.handleEventJson('";
    /**
     * Copy-on-write so the looper, the test thread and other threads can append while another
     * iterates; the list is static and shared by every test in the JVM, so callers clear it.
     */
    private static final List<String> sScripts = new CopyOnWriteArrayList<>();
    /**
     * Set on the first call so System.out is wrapped only once; a second wrapper would add each
     * line to sScripts twice.
     */
    private static boolean sCapturing = false;

    private GameHarness() {
    }

    public static GameActivity startGame() {
        // Capture is installed before setup so scripts sent during the activity's start-up are
        // recorded too.
        captureEngine();
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** Records each script that the engine stand-in writes to standard output. */
    public static void captureEngine() {
        if (!sCapturing) {
            sCapturing = true;
            // Only the println(String) overload feeds sScripts; output written through other print
            // methods is passed on but not recorded.
            System.setOut(new PrintStream(System.out, true) {
                @Override
                public void println(String line) {
                    sScripts.add(line);
                    super.println(line);
                }
            });
        }
    }

    /** Hands what JavaToGame sends straight to a list, as a host without the engine would. */
    public static List<JSONObject> sentToGame() {
        final List<JSONObject> sent = new CopyOnWriteArrayList<>();
        // Each call installs a new sink holding a new empty list, which is returned to the caller.
        JavaToGame.setJavaToGame(json -> {
            try {
                sent.add(new JSONObject(json));
            } catch (JSONException e) {
                // A message that is not valid JSON fails the test at once instead of being
                // dropped.
                throw new AssertionError(e);
            }
        });
        return sent;
    }

    public static List<String> scripts() {
        return sScripts;
    }

    /** The events sent to the game, decoded from the scripts handed to the engine. */
    public static List<JSONObject> events() throws JSONException {
        List<JSONObject> events = new ArrayList<>();
        for (String script : sScripts) {
            // Lines without both the prefix and the trailing ') are other output and are skipped.
            // For example, G.MiddleMgr.handleEventJson('{"a":1}') yields {"a":1} once the prefix
            // and the last two characters are cut off.
            if (script.startsWith(PREFIX) && script.endsWith("')")) {
                events.add(new JSONObject(unescape(script.substring(PREFIX.length(), script.length() - 2))));
            }
        }
        return events;
    }

    public static List<String> eventKeys() throws JSONException {
        List<String> keys = new ArrayList<>();
        for (JSONObject event : events()) {
            // optString gives an empty string when eventKey is missing, so the result always has
            // one entry per event.
            keys.add(event.optString("eventKey"));
        }
        return keys;
    }

    public static JSONObject lastEvent(String eventKey) throws JSONException {
        JSONObject found = null;
        for (JSONObject event : events()) {
            if (eventKey.equals(event.optString("eventKey"))) {
                // Later matches overwrite earlier ones, so the most recent event wins; null comes
                // back when none matches.
                found = event;
            }
        }
        return found;
    }

    public static void clearEvents() {
        sScripts.clear();
    }

    public static JSONObject command(String json) throws JSONException {
        // The command runs synchronously and its reply is parsed; a reply that is not JSON throws
        // JSONException.
        return new JSONObject(GameToJava.doCommand(json));
    }

    /** Runs the main thread's queue until the condition holds, 20 s at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds with a 50 ms sleep give the 20 s limit. The condition is checked right after
        // each idle, so work posted by the previous step counts before any sleep.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Waits for the activity to start the next one and answers its intent; null after 20 s. */
    public static Intent startedBy(final Activity activity) throws InterruptedException {
        final AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            // getNextStartedActivity consumes the intent, so the reference keeps it to be
            // returned.
            started.set(shadowOf(activity).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    public static Button findButton(View view, String text) {
        // contentEquals compares the button's CharSequence, which may be styled, character by
        // character. The search is depth-first, and the first match in child order wins.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String unescape(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                // The backslash itself is dropped and the next character is kept, with n and r
                // turned into newline and carriage return. So \' becomes ' and \\ becomes \,
                // undoing the escaping of the script.
                char next = text.charAt(++i);
                sb.append(next == 'n' ? '\n' : next == 'r' ? '\r' : next);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** An HTTP server on 127.0.0.1 that answers every request with one body and keeps what it was sent. */
    public static class LocalServer {
        /**
         * Request bodies in arrival order, decoded as UTF-8. They are added on the server's
         * thread, hence copy-on-write.
         */
        public final List<String> bodies = new CopyOnWriteArrayList<>();
        private final HttpServer mServer;

        public LocalServer(final String answer) throws IOException {
            // Port 0 lets the system pick a free port, which url() reads back; a backlog of 0
            // means the system default.
            mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            mServer.createContext("/", exchange -> {
                bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                // The length is the byte count of the UTF-8 answer, not its character count, so
                // non-ASCII answers are framed correctly.
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            });
            mServer.start();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
        }

        public void stop() {
            // A delay of 0 stops the server at once, without waiting for exchanges in progress.
            mServer.stop(0);
        }
    }
}
