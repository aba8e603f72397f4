/*
 * A single callback through which native code passes a JSON string to the game.
 */
package com.telmenia.bridge;

/**
 * Description : 原生端发消息给游戏端的通道.
 */
public interface IJavaToGame {

    void sendToGame(String json);
}
