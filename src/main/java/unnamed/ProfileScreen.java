package unnamed;

/**
 * A contact's profile (tab "profileScreen").
 */
public class ProfileScreen extends BaseCanvas {
   private String nickname;
   private String location;
   private String displayName;
   private long clanBanner;
   private byte[] avatarData;
   private byte statusMode;

   public ProfileScreen(String nickname, String location, String displayName, long clanBanner, byte[] avatarData, byte statusMode) {
      this.nickname = nickname;
      this.location = location;
      this.displayName = displayName;
      this.clanBanner = clanBanner;
      this.avatarData = avatarData;
      this.statusMode = statusMode;
   }
}
