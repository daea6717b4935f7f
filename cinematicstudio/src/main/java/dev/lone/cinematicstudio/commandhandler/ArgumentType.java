package dev.lone.cinematicstudio.commandhandler;

/**
 * Kinds of subcommand arguments. Subcommand checks LABEL, INTEGER and BOOLEAN words; a STRING
 * accepts any word.
 */
public enum ArgumentType
{
    LABEL,
    STRING,
    INTEGER,
    BOOLEAN
}
