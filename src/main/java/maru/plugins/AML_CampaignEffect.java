/*
 * Callback that AML_CampaignPlugin invokes on each registered effect every frame.
 */
package maru.plugins;

public interface AML_CampaignEffect {
    void advanceInCampaign(float amount, AML_CampaignPlugin.TempCampaignParams param);
}
