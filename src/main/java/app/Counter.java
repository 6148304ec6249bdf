package app;

/** A saved count that may not be known yet: -UNSET marks it unknown, and an unknown count reads 0. */
public final class Counter
{
    public static final int UNSET = 1;

    private Counter()
    {
    }

    public static float get(int count)
    {
        return count == -UNSET ? 0 : count;
    }
}
