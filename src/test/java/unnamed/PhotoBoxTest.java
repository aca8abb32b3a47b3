package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class PhotoBoxTest {
   @Test
   void aPageLandsInItsChannelWithThePagingEntryLastAndTheNextPageFollows() throws Exception {
      StandIn.aliceSignedIn();
      Network.getInstance().requestList((byte)3);
      assertTrue(Emulator.await(10, () -> MainCanvas.getCurrentScreen() == MainCanvas.photoBoxScreen && MainCanvas.photoBoxScreen != null), "photo box");
      ChannelModel model = MainCanvas.photoBoxScreen.model;
      model.selectedIndex = 0;
      new ChannelSelectAction(MainCanvas.photoBoxScreen).run();
      ChannelItem channel = (ChannelItem)model.items[0];
      assertTrue(Emulator.await(10, () -> channel.getChildren() != null), "first page");
      Chatable[] page = channel.getChildren();
      assertEquals(11, page.length);
      assertEquals(Strings.getInstance().pagingEntryName, page[10].getName());
      assertFalse(((CacheEntry)page[10]).selectable);

      // Index 11 follows the channel at 0 and its ten entries at 1 to 10, so it is the paging
      // entry.
      model.selectedIndex = 11;
      new ChannelSelectAction(MainCanvas.photoBoxScreen).run();
      assertTrue(Emulator.await(10, () -> channel.getChildren().length > 11), "second page");
      assertTrue(channel.getChildren().length < 21 && channel.hasMore == 0, "last page has no paging entry");

      LinkAction photo = StringUtil.buildMessage(null, "bob", "openphoto:101", null, 0L, false, false)[2];
      MainCanvas.handleLinkAction(photo, MainCanvas.getInstance(), true);
      assertTrue(Emulator.await(10, () -> MainCanvas.getCurrentScreen() instanceof ImageViewScreen && ImageViewScreen.cachedImage != null), "photo shown");
      MainCanvas.handleLinkAction(photo, MainCanvas.getInstance(), true);
      assertTrue(Emulator.await(10, () -> ImageViewScreen.cachedImage != null), "shown again, from the media cache");
   }

   @Test
   void theMediaCacheKeepsItsThirtiethEntryAcrossAReload() throws Exception {
      Emulator.midlet();
      byte[] data = {1, 2, 3, 4, 5};
      for (int i = 0; i < 29; i++) {
         MediaCache.getInstance().put(new CacheEntry("holiday-" + i + "-at-the-sea-with-friends-and-family.png", data));
      }
      MediaCache.getInstance().put(new CacheEntry("m7", data));
      // Nulling the private static instance makes the next getInstance build a new cache, so
      // contains and get are not answered by the instance that did the puts.
      Field instance = MediaCache.class.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
      assertTrue(MediaCache.getInstance().contains("m7"));
      assertArrayEquals(data, MediaCache.getInstance().get("m7"));
   }
}
