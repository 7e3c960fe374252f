/*
 * Holds bid data for one ad item. The constructor copies eligibility and touch-derived values from
 * an AdItem and its TouchConfig, and the prices are supplied afterwards through the setters.
 * isEligible then combines the type, the validity flag and both prices. The price getters clamp
 * negative stored values to zero, but isEligible reads the raw fields and only accepts values
 * above zero, so the order of these calls does not change its result.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

public class AdBidInfo {
   private double bidPrice;
   private double floorPrice;
   private double score;
   private int type;
   private String description;
   private boolean valid;

   public AdBidInfo(AdItem item) {
      // With a null item or a null TouchConfig, every field keeps its default, so valid is false
      // and isEligible returns false whatever prices are set.
      if(item != null) {
         this.valid = item.isAppAd();
         TouchConfig touchConfig = item.getTouchConfig();
         if(touchConfig != null) {
            // The description defaults to the maximum click move. When neither velocity is the -1
            // marker, it becomes X, a separator and Y instead; for example, velocities 2.5 and 3.0
            // give 2.5, the separator, then 3.0.
            String description = String.valueOf(touchConfig.getMaxClickMove());
            if(touchConfig.getVelocityX() != -1.0F && touchConfig.getVelocityY() != -1.0F) {
               StringBuilder builder = new StringBuilder();
               builder.append(touchConfig.getVelocityX());
               builder.append(StringDecoderA.decode(new byte[]{}, 117));
               builder.append(touchConfig.getVelocityY());
               description = builder.toString();
            }

            this.description = description;
            this.score = touchConfig.getMaxSlideDistance();
            this.type = touchConfig.getMode();
         }
      }

   }

   public String getDescription() {
      return this.description;
   }

   public void setBidPrice(double bidPrice) {
      this.bidPrice = bidPrice;
   }

   public double getScore() {
      return this.score;
   }

   public void setFloorPrice(double floorPrice) {
      this.floorPrice = floorPrice;
   }

   public double getBidPrice() {
      // Clamping writes back into the field, so a negative bid that was set earlier is stored as 0
      // after the first call.
      if(this.bidPrice < 0.0D) {
         this.bidPrice = 0.0D;
      }

      return this.bidPrice;
   }

   public double getFloorPrice() {
      if(this.floorPrice < 0.0D) {
         this.floorPrice = 0.0D;
      }

      return this.floorPrice;
   }

   public boolean isEligible() {
      int type = this.type;
      // type 1 needs both prices, any other type needs at least one
      if(type == 1) {
         // For example, a bid of 5.0 with a floor of 0.0 fails here but passes the other branch.
         return this.valid && this.bidPrice > 0.0D && this.floorPrice > 0.0D;
      } else {
         return this.valid && (this.bidPrice > 0.0D || this.floorPrice > 0.0D);
      }
   }

   @Override
   public String toString() {
      // Prints the raw fields, so a negative price appears unclamped unless a getter has already
      // run.
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecoderA.decode(new byte[]{}, 163));
      builder.append(this.valid);
      builder.append(StringDecoderA.decode(new byte[]{}, 66));
      builder.append(this.bidPrice);
      builder.append(StringDecoderA.decode(new byte[]{}, 251));
      builder.append(this.floorPrice);
      builder.append(StringDecryptor.decode(new byte[]{}, 71));
      builder.append(this.description);
      builder.append(StringDecryptor.decode(new byte[]{}, 72));
      builder.append(this.score);
      builder.append(StringDecoderA.decode(new byte[]{}, 166));
      builder.append(this.type);
      builder.append("}");
      return builder.toString();
   }
}
