package unnamed;

/**
 * Profiles already received, kept in MainCanvas.profileCache.
 */
public class ProfileCache {
}
