package main.org.cocos2dx.javascript.ad.ui.template;

/**
 * Template ad model that AppActivity holds. Nothing calls it yet.
 */
public class TemplateAdViewModel {
}
