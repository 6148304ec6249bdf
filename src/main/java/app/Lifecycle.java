package app;

/** A screen that starts a match from its loadout. */
public interface Lifecycle
{
    void onStart();
}
