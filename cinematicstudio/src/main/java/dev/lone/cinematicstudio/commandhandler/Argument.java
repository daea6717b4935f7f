/*
 * Describes one word of a subcommand's syntax: either a fixed LABEL that must match literally, or
 * a typed value with a description for help output and a required flag used when validating input.
 */
package dev.lone.cinematicstudio.commandhandler;

public class Argument
{
    private final ArgumentType type;
    private final String description;
    private final boolean required;
    /**
     * Only set by the label constructor, so it stays null for every non-LABEL argument.
     */
    private String label = null;

    public Argument(ArgumentType type, String description)
    {
        this(type, description, false);
    }

    /**
     * A label argument is always required, and its description is the label itself.
     */
    public Argument(String label)
    {
        this.type = ArgumentType.LABEL;
        this.description = label;
        this.label = label;
        this.required = true;
    }

    public Argument(ArgumentType type, String description, boolean required)
    {
        this.type = type;
        this.description = description;
        this.required = required;
    }

    public ArgumentType getType()
    {
        return type;
    }

    public String getLabel()
    {
        return label;
    }

    public String getDescription()
    {
        return description;
    }

    public boolean isRequired()
    {
        return required;
    }
}
