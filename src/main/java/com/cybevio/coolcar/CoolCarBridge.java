/*
 * Hands messages to the game: each goes to the game object's receiver through UnityPlayer as a
 * JSON text holding the message's name and payload.
 */
package com.cybevio.coolcar;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import java.util.Map;

public class CoolCarBridge {
    public static final String GAME_OBJECT = "CoolCarBridge";
    public static final String METHOD = "OnMessage";
    private static final CoolCarBridge INSTANCE = new CoolCarBridge();

    public static CoolCarBridge get() {
        return INSTANCE;
    }

    public void sendUnityMessage(Message message) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, METHOD,
                new JSONObject(Map.of("name", message.name, "payload", message.payload)).toString());
    }

    public static class Message {
        private final String name;
        private final String payload;

        private Message(String name, String payload) {
            this.name = name;
            this.payload = payload;
        }

        public static Message create(String name, String payload) {
            return new Message(name, payload);
        }
    }
}
