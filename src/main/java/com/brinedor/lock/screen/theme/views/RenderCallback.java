/*
 * Single-method callback that receives a BaseRender to act on.
 */
package com.brinedor.lock.screen.theme.views;

//渲染回调
public interface RenderCallback {
	
	 void onRender(BaseRender renderer);
}
