/*
 * Supplies ConfigScreen's constructor as the factory, so the screen it is given becomes
 * ConfigScreen's parent.
 */
package net.garvovo.downloadingdiscs.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuApiImpl implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::new;
    }
}
