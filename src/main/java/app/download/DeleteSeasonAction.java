package app.download;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Действие для удаления эпизодов
 */
public final class DeleteSeasonAction implements Function0
{

	/**
	 * Контроллер
	 */
	public final DownloadListController controller;

	/**
	 * Списки загрузок для удаления
	 */
	public final List items;

	/**
	 * Переменная для определения типа лямбды
	 */
	public final int kind;

	/**
	 * @param controller контроллер
	 * @param items      список загрузок для удаления
	 * @param kind       тип лямбды
	 */
	public DeleteSeasonAction(final DownloadListController controller, final List items, final int kind)
	{
		super();
		this.kind = kind;
		this.controller = controller;
		this.items = items;
	}

	@Override
	public final Object invoke()
	{
		// Every kind runs the same deletion of items. In the shown menus, kind 0 comes from the
		// season menu, 1 from the options menu and 2 from the delete-all menu.
		switch (kind)
		{
			case 0:
				DownloadListController.deleteEpisodes(controller, items);
				return Unit.INSTANCE;
			case 1:
				DownloadListController.deleteEpisodes(controller, items);
				return Unit.INSTANCE;
			case 2:
				DownloadListController.deleteEpisodes(controller, items);
				return Unit.INSTANCE;
			default:
				DownloadListController.deleteEpisodes(controller, items);
				return Unit.INSTANCE;
		}
	}
}
