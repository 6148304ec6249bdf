/*
 * Stand-in for the publisher's service SDK (not to be had): what the service knows about a game,
 * here its notice text.
 */
package com.zjxl.model;

public final class Game
{
    private final String content;

    public Game(String content)
    {
        this.content = content;
    }

    public String getContent()
    {
        return content;
    }
}
