package app;

/** Something that redraws what it shows from the saved state. */
public interface Refreshable
{
    void refresh();
}
