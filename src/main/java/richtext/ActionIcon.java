package richtext;

/**
 * An icon shown in an ImageView through IconBinder.
 */
public interface ActionIcon {
}
