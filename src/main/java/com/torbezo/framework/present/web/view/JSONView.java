package com.torbezo.framework.present.web.view;

import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

/**
 * Renders the model as JSON through Spring's Jackson view.
 */
public class JSONView extends MappingJackson2JsonView {
}
