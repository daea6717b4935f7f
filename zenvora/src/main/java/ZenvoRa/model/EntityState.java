/*
 * Names boolean entity flags, grouped by mob type: bat, vex, fox, horse, panda, pig, strider and
 * sheep. FlagKeyframe turns one of them on or off. The sheep dye entries give one constant per
 * wool colour.
 */
package ZenvoRa.model;

public enum EntityState
{
    //BAT
    BAT_RESTING,
    //VEX
    VEX_IS_CHARGING,
    //FOX
    FOX_SITTING,
    FOX_CROUCHING,
    FOX_INTERESTED,
    FOX_POUNCING,
    FOX_SLEEPING,
    FOX_FACEPLANTED,
    FOX_DEFENDING,
    //HORSE
    HORSE_TAME,
    HORSE_SADDLE,
    HORSE_BRED,
    HORSE_EATING,
    HORSE_STANDING,
    HORSE_OPEN_MOUTH,
    //PANDA
    PANDA_SNEEZE,
    PANDA_ROLL,
    PANDA_SIT,
    PANDA_ON_BACK,
    //PIG
    PIG_SADDLED,
    //STRIDER
    STRIDER_SADDLED,
    //SHEEP
    SHEEP_SHEARED,
    //SHEEP - DYES (changes wool color)
    SHEEP_WOOL_DYE_WHITE,
    SHEEP_WOOL_DYE_ORANGE,
    SHEEP_WOOL_DYE_MAGENTA,
    SHEEP_WOOL_DYE_LIGHT_BLUE,
    SHEEP_WOOL_DYE_YELLOW,
    SHEEP_WOOL_DYE_LIME,
    SHEEP_WOOL_DYE_PINK,
    SHEEP_WOOL_DYE_GRAY,
    SHEEP_WOOL_DYE_LIGHT_GRAY,
    SHEEP_WOOL_DYE_CYAN,
    SHEEP_WOOL_DYE_PURPLE,
    SHEEP_WOOL_DYE_BLUE,
    SHEEP_WOOL_DYE_BROWN,
    SHEEP_WOOL_DYE_GREEN,
    SHEEP_WOOL_DYE_RED,
    SHEEP_WOOL_DYE_BLACK,



}
