package juego.gui;

import juego.modelo.Celda;
import juego.modelo.Tablero;

/**
 * Representa la situación de cada celda en un tablero de Atari Go.
 *
 * Esto viene ligado a la representación de cada celda en la GUI.
 */
public enum PosicionEnTablero {
	/**
	 * Each constant carries its own name in lowercase with underscores, which obtenerNombre
	 * returns.
	 */
	ESQUINA_SUPERIOR_IZQUIERDA("esquina_superior_izquierda"), SUPERIOR("superior"), ESQUINA_SUPERIOR_DERECHA(
			"esquina_superior_derecha"), IZQUIERDA("izquierda"), CENTRAL("central"), DERECHA(
					"derecha"), ESQUINA_INFERIOR_IZQUIERDA("esquina_inferior_izquierda"), INFERIOR(
							"inferior"), ESQUINA_INFERIOR_DERECHA("esquina_inferior_derecha");

	private String nombre;

	PosicionEnTablero(String nombre) {
		this.nombre = nombre;
	}

	public String obtenerNombre() {
		return nombre;
	}

	/**
	 * Sabiendo que la celda pedida pertenezca al tablero, devuelve su posición
	 * lógica para que posteriormente se pueda interpretar en términos para la GUI.
	 * 
	 * @param celda  Celda de la que se pide la posición, deberá pertenecer al
	 *               tablero.
	 * @param tablero Tablero que contiene la celda.
	 * @return Atributo de posición en esas filas y columnas del tablero.
	 */
	public static PosicionEnTablero obtenerPosicion(Celda celda, Tablero tablero) {
		int fila = celda.obtenerFila();
		int columna = celda.obtenerColumna();

		// Corners are tested before edges because a corner also passes the edge tests. On a 9x9
		// board, (0,8) is ESQUINA_SUPERIOR_DERECHA, while (4,0) falls through to IZQUIERDA.
		if (fila == 0 && columna == 0) {
			return ESQUINA_SUPERIOR_IZQUIERDA;
		} else if (fila == 0 && columna == tablero.obtenerNumeroColumnas() - 1) {
			return ESQUINA_SUPERIOR_DERECHA;
		} else if (fila == tablero.obtenerNumeroFilas() - 1 && columna == 0) {
			return ESQUINA_INFERIOR_IZQUIERDA;
		} else if (fila == tablero.obtenerNumeroFilas() - 1 && columna == tablero.obtenerNumeroColumnas() - 1) {
			return ESQUINA_INFERIOR_DERECHA;
		} else if (fila == 0) {
			return SUPERIOR;
		} else if (fila == tablero.obtenerNumeroFilas() - 1) {
			return INFERIOR;
		} else if (columna == 0) {
			return IZQUIERDA;
		} else if (columna == tablero.obtenerNumeroColumnas() - 1) {
			return DERECHA;
		} else {
			// Only cells that touch no border reach this point. On a board one cell wide, (0,0)
			// returns in the first branch.
			return CENTRAL;
		}
	}
}
